/*
 * Maps a Payment to the IDocumentSpec that should build its document by running ordered checks:
 * business-operation template id, typeCode, sbpData, paymentOperationType, operationType and
 * finally taxInfo. The first match wins, so moving a check changes which spec a payment gets when
 * several fields are set. The icon helpers return shared defaults from Drawables. A null payment
 * is not handled and fails on the first field access.
 */
package ru.fenrivex.physical.documents;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.BankTemplateAbsSpec;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.documents.specs.BudgetTransferSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferSpec;
import ru.fenrivex.physical.documents.specs.SbpPullConfirmSpec;
import ru.fenrivex.physical.documents.specs.SbpPullSpec;
import ru.fenrivex.physical.documents.specs.SbpQrTransferSpec;
import ru.fenrivex.physical.documents.specs.SbpTransferSpec;
import ru.fenrivex.physical.documents.specs.TransferByAccountSpec;
import ru.fenrivex.physical.documents.specs.TransferByCardSpec;
import ru.fenrivex.physical.documents.specs.TransferByPhoneSpec;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpC2bSubscriptionSpec;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.Payment;

abstract class BaseDocumentFactory {

    public static final String PHYSICAL_TYPE_CODE = "physical";
    public static final String CORPORATE_TYPE_CODE = "corporate";

    @NonNull
    public static IDocumentSpec getDocumentSpec(Payment payment, boolean isAbsolute) {
        // A non-empty paymentTypeId overrides every other field; isAbsolute only chooses between
        // the Abs and plain template specs.
        if (!TextUtils.isEmpty(payment.paymentTypeId)) {
            //Это шаблон платежа по бизнес-операции
            if (isAbsolute)
                return new BankTemplateAbsSpec(payment.paymentTypeId);
            return new BankTemplateSpec(payment.paymentTypeId);
        }
        // Определяем тип платежа по коду
        if (!TextUtils.isEmpty(payment.typeCode)) {
            // typeCode comparisons ignore case. An unknown typeCode, or a matched code whose inner
            // condition fails, falls through to the sbpData checks below.
            if ("account_transfer".equalsIgnoreCase(payment.typeCode))
                return new AccountTransferSpec();

            if ("card_by_phone_transfer".equalsIgnoreCase(payment.typeCode))
                return new TransferByPhoneSpec();

            if ("card_transfer".equalsIgnoreCase(payment.typeCode))
                return new TransferByCardSpec();

            if ("card_transfer_by_account".equalsIgnoreCase(payment.typeCode))
                return new TransferByAccountSpec();

            if ("sbp_pull".equalsIgnoreCase(payment.typeCode))
                return new SbpPullSpec();

            if ("sbp_me2me".equalsIgnoreCase(payment.typeCode))
                return new SbpPullConfirmSpec();

            if (CORPORATE_TYPE_CODE.equalsIgnoreCase(payment.typeCode))
                return new ExternalTransferSpec();

            if (PHYSICAL_TYPE_CODE.equalsIgnoreCase(payment.typeCode)) {
                // This comparison is case-sensitive. For example, "physical" with operation type
                // "internal" and no sbpData falls through to the switch and yields
                // TransferByAccountSpec.
                if ("external".equals(payment.paymentOperationType)) {
                    return new ExternalTransferSpec();
                }
            }
        }

        // Значит это платеж по СБП
        if (payment.sbpData != null) {
            // A typeCode of "sbp" gives SbpTransferSpec only when sbpData is present; without
            // sbpData it falls through.
            if ("sbp".equalsIgnoreCase(payment.typeCode)) {
                return new SbpTransferSpec();
            }
            if ("qrdyn".equalsIgnoreCase(payment.sbpData.typeId) && !TextUtils.isEmpty(payment.sbpData.subscriptionPurpose)) {
                // подключить автоплатеж
                return new SbpC2bSubscriptionSpec();
            }
            // Any typeId other than "mtel", including null, returns here. The two checks below
            // therefore run only for "mtel", and when neither of them matches, control continues
            // to paymentOperationType.
            if (!"mtel".equalsIgnoreCase(payment.sbpData.typeId)) {
                return new SbpQrTransferSpec();
            }
            if ("sbp_me2me".equalsIgnoreCase(payment.sbpData.sbpType)) {
                // Подтверждение перевода между своими счетами через СБП
                return new SbpPullConfirmSpec();
            }
            if (!TextUtils.isEmpty(payment.sbpData.counterpartyName)) {
                // Это перевод по СБП
                return new SbpTransferSpec();
            }
        }

        // The null check is required because a switch on a null String throws
        // NullPointerException. Unlike the checks above, the case labels match exactly and
        // case-sensitively; other values fall through.
        if (payment.paymentOperationType != null) {
            // в payment.paymentOperationType могут быть такие значения (internal, transfer...)
            switch (payment.paymentOperationType) {
                case 'b' + "udgetary": {
                    return new BudgetTransferSpec();
                }
                case 'e' + "xternal": {
                    return new ExternalTransferSpec();
                }
                case 'i' + "nternal": {
                    return new TransferByAccountSpec();
                }
                case 't' + "ransfer": {
                    return new AccountTransferSpec();
                }
            }
        }

        // TextUtils.equals is null-safe and case-sensitive.
        if (TextUtils.equals("exchange", payment.operationType)) {
            return new CurrencyExchangeSpec();
        }

        // Проверяем последний вариант
        if (payment.taxInfo != null) {
            return new BudgetTransferSpec();
        } else {
            return new ExternalTransferSpec();
        }
    }

    @DrawableRes
    public static int getBankTemplateIcon(String id) {
        // The id is not consulted; every bank template gets the same default icon. The same holds
        // for the two methods below.
        return Drawables.getDefaultTemplateIcon();
    }

    @DrawableRes
    public static int getBankTemplateHistoryIcon(String id) {
        return Drawables.getDefaultHistoryIcon();
    }

    @DrawableRes
    public static int getBankTemplateRecentsIcon(String id) {
        return Drawables.getDefaultRecentIcon();
    }

}
