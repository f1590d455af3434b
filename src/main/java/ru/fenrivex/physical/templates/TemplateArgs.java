/*
 * Collects template prefill values as string entries in one Bundle under dotted keys such as
 * payer.account and tax.kbk. Static factories cover the single-asset case: they create an
 * instance, put one payer or payee and return the bundle. The put overloads flatten a payment or a
 * charge into keys. putPayment and putCharge call put first and then add or overwrite keys, so
 * call order decides which value wins. Every write goes through putValue, which replaces any
 * earlier value for the same key.
 */
package ru.fenrivex.physical.templates;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.templates.models.AbstractTransferTemplateModel;
import ru.fenrivex.physical.utils.JsonToXmlMapping;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.SbpData;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

/**
 * Аргументы, необходимые для создания шаблонов.
 * Хранятся в Bundle.
 */
public class TemplateArgs {

    /**
     * Each factory builds a fresh instance, so the returned Bundle holds only the one payer or
     * payee key.
     */
    public static Bundle payer(Account account) {
        return new TemplateArgs().putPayer(account).build();
    }

    public static Bundle payer(Card card) {
        return new TemplateArgs().putPayer(card).build();
    }

    /**
     * Metal accounts and deposits are reduced to their inner account number before being stored.
     */
    public static Bundle payer(MetalAccount account) {
        return new TemplateArgs().putPayer(account.account.number).build();
    }

    public static Bundle payer(Deposit deposit) {
        return new TemplateArgs().putPayer(deposit.account).build();
    }

    public static Bundle payee(Account account) {
        return new TemplateArgs().putPayee(account).build();
    }

    public static Bundle payee(Card card) {
        return new TemplateArgs().putPayee(card).build();
    }

    public static Bundle payee(Loan loan) {
        return new TemplateArgs().putPayee(loan.account).build();
    }

    public static Bundle payee(Deposit loan) {
        return new TemplateArgs().putPayee(loan.account).build();
    }

    public static Bundle payee(MetalAccount account) {
        return new TemplateArgs().putPayee(account.account.number).build();
    }

    /**
     * A loan card is stored as payee by its pan, not by a card id.
     */
    public static Bundle payee(LoanCard loanCard) {
        return new TemplateArgs().putPayee(loanCard.pan).build();
    }

    /**
     * The single Bundle that every put writes into; build returns this same object.
     */
    private final Bundle mBundle;

    /** Default constructor */
    public TemplateArgs() {
        this(null);
    }

    /**
     * Seeding copies the given entries into a new Bundle, so later puts never change the caller's
     * Bundle; null gives an empty start.
     */
    public TemplateArgs(Bundle data) {
        mBundle = new Bundle();
        putBundle(data);
    }

    /**
     * Entries from data replace existing keys of the same name; null is ignored.
     */
    public TemplateArgs putBundle(Bundle data) {
        if (data != null) {
            mBundle.putAll(data);
        }
        return this;
    }

    public TemplateArgs putPayer(Account account) {
        return putPayer(account.number);
    }

    public TemplateArgs putPayer(Card card) {
        return putPayer(card.id);
    }

    public TemplateArgs putPayer(String account) {
        return putValue("payer.account", account);
    }

    public TemplateArgs putPayee(Account account) {
        return putPayee(account.number);
    }

    public TemplateArgs putPayee(Card card) {
        return putPayee(card.id);
    }

    public TemplateArgs putPayee(String account) {
        return putValue("payee.account", account);
    }

    public TemplateArgs putAmount(String amount) {
        return putValue("amount", amount);
    }

    /**
     * Converts via String.valueOf, so 100.0 becomes "100.0" and a null Double becomes the text
     * "null".
     */
    public TemplateArgs putAmount(Double amount) {
        return putValue("amount", String.valueOf(amount));
    }

    public TemplateArgs put(AbstractPayment payment) {
        Payer payer = payment.payer;
        if (payer != null) {
            // The card id is written after the account number, so a payer with both an account and
            // a non-empty card id ends up with the card id in payer.account.
            if (payer.account != null) {
                putPayer(payer.account.number);
            }
            if (payer.card != null && !TextUtils.isEmpty(payer.card.id)) {
                putPayer(payer.card.id);
            }
        }
        Payee payee = payment.payee;
        if (payee != null) {
            // The masked pan is stored only when the card is non-empty and has a masked pan; it
            // goes to payeeCard, not payee.account.
            if (payee.card != null) {
                if (!payee.card.isEmpty()) {
                    if (!TextUtils.isEmpty(payee.card.maskedPan)) {
                        putValue("payeeCard", payee.card.maskedPan);
                    }
                }
            }
            // BIC and correspondent account are read from the account's bank, so these three keys
            // appear together or not at all.
            if (payee.account != null && !payee.account.isEmpty()) {
                putPayee(payee.account.number);
                putValue("payee.account.bank.bic", payee.account.bank.bic);
                putValue("payee.bankCorrespondentAccount", payment.payee.account.bank.getCorrAccount());
            }
            // Name, INN and KPP are written even when null, which stores a null entry for the key.
            putValue("payee.name", payee.name);
            putValue("payee.inn", payee.inn);
            putValue("payee.kpp", payee.kpp);
            if (!TextUtils.isEmpty(payee.phone)) {
                putValue("payeePhone", payee.phone);
            }
        }
        if (payment.taxInfo != null) {
            putValue("tax.status", payment.taxInfo.status);
            putValue("tax.kbk", payment.taxInfo.kbk);
            putValue("tax.okato", payment.taxInfo.okato);
            putValue("tax.reason_code", payment.taxInfo.reasonCode);
            putValue("tax.document_number", payment.taxInfo.documentNumber);
            putValue("tax.document_date", payment.taxInfo.documentDate);
            putValue("tax.period", payment.taxInfo.period);
        }
        // Amount, UIN and purpose are written for every payment type; the SBP phone branch below
        // replaces purpose.
        putAmount(payment.amount);
        putValue("fkUid", payment.uin);
        putValue("purpose", payment.purpose);

        // Exchange payments also copy the amount as debitAmount; only Payment objects add petition
        // id, VAT and SBP data.
        if (payment instanceof CurrencyExchangePayment) {
            putValue("debitAmount", payment.amount.toString());
        } else if (payment instanceof Payment) {
            Payment legacyPayment = (Payment) payment;
            putValue("petitionId", legacyPayment.id);
            processNds(legacyPayment);
            // put SBP data
            SbpData sbpData = legacyPayment.sbpData;
            if (sbpData != null) {
                if (!TextUtils.isEmpty(sbpData.legalEntityId)) {
                    putValue("legalEntityId", sbpData.legalEntityId);
                }
                if (!TextUtils.isEmpty(sbpData.subscriptionServiceId)) {
                    putValue("subscriptionServiceId", sbpData.subscriptionServiceId);
                }
                if (!TextUtils.isEmpty(sbpData.subscriptionServiceName)) {
                    putValue("subscriptionServiceName", sbpData.subscriptionServiceName);
                }
                if (!TextUtils.isEmpty(sbpData.merchantName)) {
                    putValue("merchantName", sbpData.merchantName);
                }

                // An origin of qr, matched without regard to case, maps SBP data to QR keys; any
                // other origin, including null, takes the phone-transfer branch.
                if ("qr".equalsIgnoreCase(legacyPayment.origin)) {
                    putValue("payeeName", sbpData.counterpartyName);

                    putValue("bankName", legacyPayment.bankSystemId);
                    putValue("message", payment.purpose);

                    putValue("qrcId", sbpData.typeValue);
                    putValue("qrcType", sbpData.typeId);

                    putValue("redirectUrl", legacyPayment.sbpData.redirectUrl);
                    putValue("subscriptionPurpose", legacyPayment.sbpData.subscriptionPurpose);

                } else {
                    // The purpose put here is replaced two steps later by the SBP message, so the
                    // final purpose is sbpData.message.
                    putValue("purpose", "");

                    // One leading 00 is removed, e.g. 00123 becomes 123; a value without that
                    // prefix is kept as is.
                    String phone = sbpData.typeValue;
                    if (phone.startsWith("00")) {
                        phone = phone.replaceFirst("00", "");
                    }
                    putValue("phone", phone);

                    putValue("purpose", sbpData.message);

                    putValue("sbpPayeeBankId", sbpData.counterpartyBankSbpId);
                }
            }
        }

        return this;
    }

    /**
     * Payer INN and KPP come from the session customer, falling back to an empty INN and a KPP of
     * 0.
     */
    public TemplateArgs put(GisgmpCharge payment) {
        Payer payer = new Payer();
        Customer customer = App.core().getSession().getCurrentCustomer();
        payer.inn = !TextUtils.isEmpty(customer.inn) ? customer.inn : "";
        payer.kpp = !TextUtils.isEmpty(customer.kpp) ? customer.kpp : "0";

        putValue("payer.inn", payer.inn);
        putValue("payer.kpp", payer.kpp);

        Payee payee = JsonToXmlMapping.jsonCounterpartyToPaymentPayee(payment.payee);
        // A non-empty payee card id wins; otherwise the account number and BIC are used, and with
        // neither no payee account key is written.
        if (payee.card != null && payee.card.id != null && !payee.card.id.isEmpty()) {
            putPayee(payee.card.id);
        } else if (payee.account != null) {
            putPayee(payee.account.number);
            putValue("payee.account.bank.bic", payee.account.bank.bic);
        }

        putValue("payee.name", payee.name);
        putValue("payee.inn", payee.inn);
        putValue("payee.kpp", payee.kpp);

        if (payment.tax != null) {
            putValue("tax.status", payment.tax.status);
            putValue("tax.kbk", payment.tax.kbk);
            putValue("tax.okato", payment.tax.okato);
            putValue("tax.reason_code", payment.tax.reasonCode);
            putValue("tax.document_number", payment.tax.documentNumber);
            putValue("tax.document_date", payment.tax.documentDate);
            putValue("tax.period", payment.tax.period);
        }

        // A discount amount, when present, is used instead of the full amount to pay.
        if (payment.discountAmount != null) {
            putAmount(payment.discountAmount);
        } else {
            putAmount(payment.amountToPay);
        }

        putValue("fkUid", payment.uin);
        putValue("purpose", payment.purpose);

        return this;
    }

    /**
     * type is preferred over calcKind, e.g. type null and calcKind X looks up X in
     * API_TO_NDS_CONVERSION. vat is written only when the lookup finds a value, while nds.percent
     * is written whenever type or calcKind is set and percent is non-null.
     */
    private void processNds(Payment payment) {
        if (payment.nds != null) {
            if (payment.nds.type != null || payment.nds.calcKind != null) {
                String ndsType = payment.nds.type != null ? payment.nds.type : payment.nds.calcKind;
                String vat = AbstractTransferTemplateModel.API_TO_NDS_CONVERSION.get(ndsType);
                if (vat != null) {
                    putValue("vat", vat);
                }
                if (payment.nds.percent != null) {
                    putValue("nds.percent", String.valueOf(payment.nds.percent));
                }
            }
        }
    }

    /**
     * Calls put first, so payment field values and the uip below overwrite keys it wrote, such as
     * phone, purpose and fkUid.
     */
    public TemplateArgs putPayment(Payment payment) {
        put(payment);

        // Only payments in the editable state get @@payment_id.
        if ("editable".equals(payment.state)) {
            putValue("@@payment_id", payment.id);
        }

        boolean hasPurpose = false;
        if (payment.paymentFields != null) {
            // Three SBP field names map onto the keys that put uses; every other field is stored
            // under its own name.
            for (Field field : payment.paymentFields) {
                if ("sbpDataTypeValue".equalsIgnoreCase(field.name)) {
                    String value = field.text;
                    // Strips one leading 00 the same way put does for typeValue.
                    if (value.startsWith("00")) {
                        value = value.replaceFirst("00", "");
                    }
                    putValue("phone", value);
                } else if ("sbpDataCounterpartyBankSbpId".equalsIgnoreCase(field.name)) {
                    putValue("sbpPayeeBankId", field.text);
                } else if ("sbpDataMessage".equalsIgnoreCase(field.name)) {
                    hasPurpose = true;
                    putValue("purpose", field.text);
                } else {
                    putValue(field.name, field.text);
                }
            }

            // For sbp payments without an sbpDataMessage field the purpose written by put is
            // removed entirely; this check runs only when paymentFields is non-null.
            if ("sbp".equalsIgnoreCase(payment.typeCode) && !hasPurpose) {
                mBundle.remove("purpose");
            }
        }

        // fkUid is set from uip, replacing the uin written by put.
        putValue("fkUid", payment.uip);

        return this;
    }

    public TemplateArgs putCharge(GisgmpCharge charge) {
        put(charge);

        // Flags the bundle as built from a charge.
        putValue("@@charge", "true");

        return this;
    }

    /**
     * Overwrites any value for key; a null value is stored as a null entry.
     */
    public TemplateArgs putValue(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    /**
     * Returns the live Bundle, not a copy, so further puts on this instance still show in it.
     */
    public Bundle build() {
        return mBundle;
    }
}
