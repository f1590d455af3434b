/*
 * Maps a payment category, a payment-type response or a plain payment-type string to an Android
 * drawable resource id for one of three display contexts: templates, recent payments or history.
 * Each category or type lookup ends in the string overload of getTemplateIconInternal. That method
 * lowercases the text and tests a fixed chain of keyword substrings. The first branch that matches
 * hands its three candidate ids to get, which picks one by context index. Null or unmatched text
 * yields the default id supplied by the public caller.
 */
package ru.fenrivex.physical.utils;

import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.TemplateCategory;
import ru.cytanex.apijson.items.dto.PaymentTypeResponse;

public final class Drawables extends BaseDrawables {

    /**
     * Context indexes passed to get: 0 selects the template icon, 1 the recent-payment icon and 2
     * the history icon, matching the argument order of every get call below.
     */
    private static final int ICON_TYPE_DEFAULT = 0;
    private static final int ICON_TYPE_RECENT = 1;
    private static final int ICON_TYPE_HISTORY = 2;

    public static int getTemplateIcon(TemplateCategory category) {
        return getTemplateIconInternal(category, getDefaultTemplateIcon(), ICON_TYPE_DEFAULT);
    }

    /**
     * Uses the recent-payment default when nothing matches, unlike getRecentTemplateIcon, which
     * falls back to the template default.
     */
    public static int getRecentPaymentIcon(TemplateCategory category) {
        return getTemplateIconInternal(category, getDefaultRecentIcon(), ICON_TYPE_RECENT);
    }

    public static int getHistoryPaymentIcon(TemplateCategory category) {
        return getTemplateIconInternal(category, getDefaultHistoryIcon(), ICON_TYPE_HISTORY);
    }

    /**
     * Looks up by the response's label field, so a null response throws NullPointerException,
     * while a null label returns the template default.
     */
    public static int getTemplateIcon(PaymentTypeResponse paymentTypeResponse) {
        return getTemplateIconInternal(paymentTypeResponse.label, getDefaultTemplateIcon(), ICON_TYPE_DEFAULT);
    }

    public static int getTemplateIcon(String paymentType) {
        return getTemplateIconInternal(paymentType, getDefaultTemplateIcon(), ICON_TYPE_DEFAULT);
    }

    // For Recent
    public static int getRecentTemplateIcon(PaymentTypeResponse paymentTypeResponse) {
        return getTemplateIconInternal(paymentTypeResponse.label, getDefaultTemplateIcon(), ICON_TYPE_RECENT);
    }

    // For History
    public static int getHistoryTemplateIcon(PaymentTypeResponse paymentTypeResponse) {
        return getTemplateIconInternal(paymentTypeResponse.label, getDefaultTemplateIcon(), ICON_TYPE_HISTORY);
    }

    /**
     * Reads category.name, so a null category throws NullPointerException, while a null name falls
     * back to defaultId.
     */
    private static int getTemplateIconInternal(TemplateCategory category, int defaultId, int type) {
        return getTemplateIconInternal(category.name, defaultId, type);
    }

    /**
     * Branches are tested top to bottom and the first match wins, so text containing keywords from
     * two branches gets the earlier branch's icon. For example, getHistoryPaymentIcon on a
     * category whose name contains "налог" reaches the tax branch with type 2 and returns
     * defaultId, which is ic_history_default.
     */
    private static int getTemplateIconInternal(String paymentType, int defaultId, int type) {
        if (paymentType == null) {
            return defaultId;
        }

        // Lowercasing with the device default locale lets the lowercase keywords match any
        // capitalisation of the source text.
        paymentType = paymentType.toLowerCase(Locale.getDefault());

        if (paymentType.contains("мобил") || paymentType.contains("сотовая")) {
            return get(type, R.drawable.ic_payment_mobile,
                    R.drawable.ic_payment_recent_mobile,
                    R.drawable.ic_history_mobile
            );
        } else if (paymentType.contains("интернет")) {
            return get(type, R.drawable.ic_payment_internet,
                    R.drawable.ic_payment_recent_internet,
                    R.drawable.ic_history_internet
            );
        } else if (paymentType.contains("телев")) {
            return get(type, R.drawable.ic_payment_tv,
                    R.drawable.ic_payment_recent_tv,
                    R.drawable.ic_history_tv
            );
        } else if (paymentType.contains("коммун") || paymentType.contains("муп")) {
            return get(type, R.drawable.ic_payment_ps,
                    R.drawable.ic_payment_recent_ps,
                    R.drawable.ic_history_ps
            );
        } else if (paymentType.contains("домашний")) {
            return get(type, R.drawable.ic_payment_phone,
                    R.drawable.ic_payment_recent_phone,
                    R.drawable.ic_history_phone
            );
        } else if (paymentType.contains("штраф") || paymentType.contains("гибдд") ||
                paymentType.contains("пристав")) {
            return get(type, R.drawable.ic_payment_penalty,
                    R.drawable.ic_payment_recent_penalty,
                    R.drawable.ic_history_penalty
            );
        } else if (paymentType.contains("налог")) {
            // Only the template context has a dedicated tax icon; recent and history lookups fall
            // back to the caller's default.
            return get(type, R.drawable.ic_payment_taxes,
                    defaultId,
                    defaultId
            );
        } else if (paymentType.contains("товар")) {
            return get(type, R.drawable.ic_payment_goods,
                    R.drawable.ic_payment_recent_goods,
                    R.drawable.ic_history_goods
            );
        } else if (paymentType.contains("займ")) {
            return get(type, R.drawable.ic_payment_loan2,
                    R.drawable.ic_payment_recent_loan2,
                    R.drawable.ic_history_loan2
            );
        } else if (paymentType.contains("кредит")) {
            return get(type, R.drawable.ic_payment_loan,
                    R.drawable.ic_payment_recent_loan,
                    R.drawable.ic_history_loan
            );
        } else if (paymentType.contains("дестк")) {
            return get(type, R.drawable.ic_payment_nursery,
                    R.drawable.ic_payment_recent_nursery,
                    R.drawable.ic_history_nursery
            );
        } else if (paymentType.contains("социал")) {
            return get(type, R.drawable.ic_payment_social,
                    R.drawable.ic_payment_recent_social,
                    R.drawable.ic_history_social
            );
        } else if (paymentType.contains("электрон") || paymentType.contains("кошел")) {
            // History lookups have no dedicated icon here and return defaultId.
            return get(type, R.drawable.ic_payment_ecommerce,
                    R.drawable.ic_payment_recent_ecommerce,
                    defaultId
            );
        } else if (paymentType.contains("образов") || paymentType.contains("обучен")) {
            return get(type, R.drawable.ic_payment_education,
                    R.drawable.ic_payment_recent_education,
                    R.drawable.ic_history_education
            );
        } else if (paymentType.contains("currency_transfer")) {
            // Only the template context has an icon for this key; recent and history lookups
            // return defaultId.
            return get(type, R.drawable.ic_transfer_currency,
                    defaultId,
                    defaultId
            );
        } else {
            return defaultId;
        }
    }

    /**
     * Builds a three-element array and indexes it by type, so type must be 0, 1 or 2, and any
     * other value throws ArrayIndexOutOfBoundsException. For example, type 2 (ICON_TYPE_HISTORY)
     * returns values2.
     */
    private static int get(int type, int values0, int values1, int values2) {
        return new int[]{ values0, values1, values2 }[type];
    }

    public static int getDefaultHistoryIcon() {
        return R.drawable.ic_history_default;
    }

    public static int getDefaultRecentIcon() {
        return R.drawable.ic_payment_recent_default;
    }

    public static int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_internal;
    }

    /**
     * Throwing AssertionError keeps the class uninstantiable, even through reflection, since it
     * only offers static lookups.
     */
    private Drawables() { throw new AssertionError(); }

}
