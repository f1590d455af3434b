/*
 * Maps card-type strings and payment states to drawable resource ids and resolves the theme's
 * selectable-item background; every method is static and keeps no state.
 */
package ru.fenrivex.physical.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.util.Locale;

import ru.fenrivex.physical.R;

abstract class BaseDrawables {
    public static int getCardTypeIconSmall(@Nullable String cardType) {
        if (cardType == null) {
            return R.drawable.ic_card_type_unknown_small;
        }
        // Lower-casing with Locale.US makes the match independent of the device locale. The checks
        // are substring tests in order: "MasterCard Visa" gets the MasterCard icon because that
        // branch comes first. Any string containing "mc" also matches there. Both the Cyrillic and
        // Latin "mir" give the same icon.
        cardType = cardType.toLowerCase(Locale.US);
        if (cardType.contains("master") || cardType.contains("maestro") || cardType.contains("mc")) {
            return R.drawable.ic_card_type_mc_small;
        } else if (cardType.contains("visa")) {
            return R.drawable.ic_card_type_visa_small;
        } else if (cardType.contains("мир") || cardType.contains("mir")) {
            return R.drawable.ic_card_type_mir_small;
        } else {
            return R.drawable.ic_card_type_unknown_small;
        }
    }

    public static int getSelectableItemBackground(Context context) {
        TypedValue outValue = new TypedValue();
        boolean available =
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        // If the theme does not resolve the attribute, 0 is returned, which is not a valid
        // resource id.
        if (available) {
            return outValue.resourceId;
        } else {
            return 0;
        }
    }

    @DrawableRes
    public static int getPaymentStateIcon(String state, boolean whiteIcon, boolean adminMode) {
        // The draft icon in the chosen colour is the default, and it is kept for null and for any
        // state that no case lists.
        int icon = R.drawable.ic_payment_state_draft_white;
        if (!whiteIcon) {
            icon = R.drawable.ic_payment_state_draft;
        }
        if (state == null) {
            return icon;
        }
        switch (state) {
            case "fraud_podft":
            case "auth_required":
                // In white mode the fraud states share the white sent icon, so only the coloured
                // variant marks them as fraud.
                if (!whiteIcon) {
                    icon = R.drawable.ic_payment_state_sent_fraud;
                } else {
                    icon = R.drawable.ic_payment_state_sent_white;
                }
                break;
            case "processed":
                // whiteIcon takes precedence here; adminMode only chooses between the coloured and
                // grey accepted icons when whiteIcon is false.
                if (whiteIcon) {
                    icon = R.drawable.ic_payment_state_accepted_white;
                } else if (adminMode) {
                    icon = R.drawable.ic_payment_state_accepted;
                } else {
                    icon = R.drawable.ic_payment_state_accepted_grey;
                }
                break;
            case "rejected":
            case "cancelled":
            case "revoked": {
                if (whiteIcon) {
                    icon = R.drawable.ic_payment_state_rejected_white;
                } else {
                    icon = R.drawable.ic_payment_state_rejected;
                }
                break;
            }
            // An explicit "draft" gets the sent icon rather than the draft default, so it looks
            // different from an unknown state.
            case "accepted":
            case "sbp_pulled":
            case "draft":
                if (!whiteIcon) {
                    icon = R.drawable.ic_payment_state_sent_grey;
                } else {
                    icon = R.drawable.ic_payment_state_sent_white;
                }
                break;
        }
        return icon;
    }
}
