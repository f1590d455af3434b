/*
 * Builds a loan application form and keeps its choices consistent with the loan settings the bank
 * offers. The Builder turns the settings into loan type options, adds fixed notification options,
 * and lays out one block of nine controls with an empty term list. When the user picks a loan
 * type, the term list is rebuilt from that setting's terms. When a term is picked, the amount
 * bounds come from the first amount range of that term. onLayoutCreated caches the controls that
 * these handlers and getPetitionFields rely on, so it must run first.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCheckBox;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.LoanCalcSettingsResponse;
import ru.cytanex.api.model.LoanSettings;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl.Item;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class LoanOpeningPetition extends AbstractCustomPetitionModel {

    public static final String PETITION_CODE = "LOAN_ISSUE_FL";

    /**
     * These keys have no control and are always sent with fixed values: "0" for the guarantee and
     * an empty account.
     */
    private static final String FIELD_GUARANTEE = "guarantee";
    private static final String FIELD_ACCOUNT = "account";

    /**
     * The public constants are the request field names and are used as keys in the form.
     */
    public static final String FIELD_LOAN_TYPE = "credit";
    public static final String FIELD_AMOUNT = "sum";
    public static final String FIELD_PURPOSE = "aim";
    public static final String FIELD_INSURANCE = "provide";
    public static final String FIELD_TERM = "srok";
    public static final String FIELD_NOTIFICATION = "way";
    public static final String FIELD_MOBILE_PHONE = "nomer_mob";
    public static final String FIELD_EMAIL = "mail";
    public static final String FIELD_AGREEMENT = "accept";

    /**
     * Searched by id each time the loan type or term changes.
     */
    private final List<LoanSettings> loanSettings;

    private TAmount fieldAmount;
    private TCombo fieldLoanType;
    private TCombo fieldTerm;
    private TCheckBox fieldAgreement;

    private LoanOpeningPetition(Context context, IsFrontApi api, List<LoanSettings> loanSettings,
                                List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        this.loanSettings = loanSettings;
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
        // The agreement checkbox is sent as "1" or "0"; fieldAgreement must already be set by
        // onLayoutCreated.
        fields.add(FIELD_LOAN_TYPE).add(FIELD_ACCOUNT, "").add(FIELD_AMOUNT).add(FIELD_PURPOSE).add(FIELD_INSURANCE)
                .add(FIELD_TERM).add(FIELD_NOTIFICATION).add(FIELD_MOBILE_PHONE).add(FIELD_EMAIL)
                .add(FIELD_GUARANTEE, "0").add(FIELD_AGREEMENT, fieldAgreement.getBooleanValue() ? "1" : "0");
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        fieldAmount = getViewByFieldName(FIELD_AMOUNT);
        // The amount currency is fixed to RUB regardless of the chosen loan type.
        fieldAmount.setCurrency("RUB");
        fieldLoanType = getViewByFieldName(FIELD_LOAN_TYPE);
        fieldTerm = getViewByFieldName(FIELD_TERM);
        fieldAgreement = getViewByFieldName(FIELD_AGREEMENT);
        TEdit fieldEmail = getViewByFieldName(FIELD_EMAIL);
        // Switches the keyboard to email input.
        fieldEmail.getEditText().setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        // fieldName must not be null, because switching on a null String throws a
        // NullPointerException.
        switch (fieldName) {
            // A new loan type only rebuilds the term list; the amount bounds change only when a
            // term is selected.
            case FIELD_LOAN_TYPE:
                updateTerms();
                break;
            case FIELD_TERM:
                updateMinAmount();
                break;
        }
        // The local updates run before the base class handles the change.
        super.dispatchValueChanged(fieldName, value);
    }

    private void updateMinAmount() {
        final Item loanType = fieldLoanType.getSelectedItem();
        final Item term = fieldTerm.getSelectedItem();
        // Bounds are set only when both a loan type and a term are selected.
        if (loanType == null || term == null) {
            return;
        }
        I.wrap(loanSettings)
                .maybi()
                .first(loanSetting -> loanSetting.id.equals(loanType.value))
                .map(loanSetting -> {
                    // Term values come from String.valueOf(time.value) in getTerms, so "12" parses
                    // back to 12 and matches the time whose value is 12; a non-numeric value
                    // throws a NumberFormatException.
                    final Integer termValue = Integer.valueOf(term.value);
                    return I.of(loanSetting.times).first(time -> termValue.equals(time.value));
                })
                .then(time -> {
                    // Only the first amount range of the matched term is used; an empty amounts
                    // list makes get(0) throw.
                    LoanSettings.Time.Amount amount = time.amounts.get(0);
                    fieldAmount.setLowerBound(amount.min);
                    fieldAmount.setUpperBound(amount.max);
                });
    }

    private void updateTerms() {
        // Value changes that arrive before onLayoutCreated has run leave the term list untouched.
        if (fieldTerm == null) {
            return;
        }
        final Item loanType = fieldLoanType.getSelectedItem();
        if (loanType != null) {
            // Only settings whose id equals the selected item's value supply terms, which are
            // built by getTerms.
            fieldTerm.setComboItems(I.wrap(loanSettings)
                    .flattenFirst(loanSetting -> loanSetting.id.equals(loanType.value), this::getTerms));
        } else {
            // Clearing the loan type also clears the terms.
            fieldTerm.setComboItems(Collections.emptyList());
        }
    }

    /**
     * Each term becomes an item whose key is its numeric value as text and whose label comes from
     * LoanUtils.
     */
    private List<Item> getTerms(LoanSettings loanSettings) {
        if (loanSettings == null) {
            return Collections.emptyList();
        }
        return I.wrap(loanSettings.times)
                .map(time -> {
                    String text = LoanUtils.getFormattedLoanSettingsTime(getContext(), time);
                    return new Item(String.valueOf(time.value), text);
                })
                .toList();
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<LoanOpeningPetition> {
        /**
         * The empty defaults let build() succeed without any setter; it fails only if null was
         * passed to setLoanSettings.
         */
        private List<LoanSettings> loanSettings = Collections.emptyList();
        private List<Item> listPurpose = Collections.emptyList();
        private List<Item> listInsurance = Collections.emptyList();

        public Builder(Context context) {
            super(context);
        }

        public void setLoanSettings(List<LoanSettings> loanSettings) {
            this.loanSettings = loanSettings;
        }

        /**
         * Copies each value/desc pair into a combo item; a null list throws a NullPointerException
         * at values.size().
         */
        public void setListPurpose(List<LoanCalcSettingsResponse.CreditClaim.Value> values) {
            listPurpose = new ArrayList<>(values.size());
            for (LoanCalcSettingsResponse.CreditClaim.Value value : values) {
                listPurpose.add(new Item(value.value, value.desc));
            }
        }

        public void setListInsurance(List<LoanCalcSettingsResponse.CreditClaim.Value> values) {
            listInsurance = new ArrayList<>(values.size());
            for (LoanCalcSettingsResponse.CreditClaim.Value value : values) {
                listInsurance.add(new Item(value.value, value.desc));
            }
        }

        @Override
        public LoanOpeningPetition build() {
            if (loanSettings == null) {
                throw new IllegalArgumentException("loanSettings == null");
            }
            if (listPurpose == null) {
                throw new IllegalArgumentException("listPurpose == null");
            }
            if (listInsurance == null) {
                throw new IllegalArgumentException("listInsurance == null");
            }

            // Loan type items are keyed by setting id, which updateTerms and updateMinAmount match
            // against later.
            List<Item> loanTypes = new ArrayList<>(loanSettings.size());
            for (LoanSettings loanType : loanSettings) {
                loanTypes.add(new Item(loanType.id, loanType.name));
            }

            // The notification codes "0", "1" and "2" are what gets submitted under "way"; only
            // the labels come from resources.
            List<Item> notifications = new ArrayList<>(3);
            notifications.add(new Item("0", context.getString(R.string.loan_issue_ntf_sms)));
            notifications.add(new Item("1", context.getString(R.string.loan_issue_ntf_email)));
            notifications.add(new Item("2", context.getString(R.string.loan_issue_ntf_ibank)));

            // The term combo starts with null items and is filled by updateTerms; the email
            // control must not be empty, and the agreement control is added with addCheckboxTrue.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    /* Тип кредита */ .addComboNoKey(FIELD_LOAN_TYPE, R.string.loan_issue_type, loanTypes)
                    /* Сумма кредита */ .addAmountEdit(FIELD_AMOUNT, R.string.payments_amount, 0)
                    /* Срок кредита */ .addComboNoKey(FIELD_TERM, R.string.loan_issue_term, null)
                    /* Цель кредита */ .addComboNoKey(FIELD_PURPOSE, R.string.loan_issue_purpose, listPurpose)
                    /* Страхование */ .addComboNoKey(FIELD_INSURANCE, R.string.loan_issue_insurance, listInsurance)
                    /* Мобильный телефон */ .addPhoneEdit(FIELD_MOBILE_PHONE, R.string.loan_issue_mobile_phone)
                    /* E-mail */ .addEdit(FIELD_EMAIL, R.string.loan_issue_email, 0, AbstractTemplateModel.Rules.notEmpty(context))
                    /* Способ уведомления */ .addComboNoKey(FIELD_NOTIFICATION, R.string.loan_issue_ntf, notifications)
                    /* Согласие на обработку ПД */ .addCheckboxTrue(FIELD_AGREEMENT, R.string.loan_issue_personal_data)
                    .buildBlock()

                    ;

            builder.build();

            // The defaultValues inherited from the base builder are passed through unchanged and
            // may be null.
            return new LoanOpeningPetition(context, isFrontApi, loanSettings, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }
}
