/*
 * Adds transfer-specific VAT handling to the form model. Once the layout exists, a TVat view found
 * under the vat name is told which fields hold the purpose, the amount and the optional percent.
 * Later changes to the amount or percent make it rewrite the purpose. A default rate given at
 * construction seeds both the percent and the VAT view. Static maps translate VAT modes to the
 * API's numeric kinds and back, and the saved template collects payer, payee requisites, purpose,
 * UIN, VAT and amount from the current field values.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TVat;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

/**
 * Model of a transfer to requisites: a payee account, INN, name, purpose and VAT. Wires the VAT
 * field to the purpose and amount fields and saves the requisites as a payment template.
 */
public abstract class AbstractTransferTemplateModel extends AbstractTemplateModel {

    public static final String FIELD_VAT = "vat";
    /**
     * A dotted name, so getFieldByErrorCode maps the server code "nds_percent" to this field.
     */
    public static final String FIELD_NDS_PERCENT = "nds.percent";
    public static final String FIELD_PURPOSE = "purpose";

    /** VAT modes of the form, as TVat shows them. */
    public static final List<TemplateControl.Item> VAT_ITEMS = Collections.unmodifiableList(Arrays.asList(
            new TemplateControl.Item("CALC_WITH_VAT_18", "В т.ч. НДС"),
            new TemplateControl.Item("CALC_WITH_VAT_10", "В т.ч. НДС по льготной ставке"),
            new TemplateControl.Item("CALC_NO_VAT", "НДС не облагается"),
            new TemplateControl.Item("DO_NOT_CALC_VAT", "Без расчёта НДС")
    ));

    /** VAT mode of the form → numeric calc kind of the API (update_purpose_nds, nds calc_kind). */
    public static final Map<String, String> NDS_TO_API_CONVERSION;
    /** The reverse, for filling the form from a saved payment. */
    public static final Map<String, String> API_TO_NDS_CONVERSION;

    static {
        Map<String, String> toApi = new HashMap<>();
        toApi.put("DO_NOT_CALC_VAT", "0");
        toApi.put("CALC_WITH_VAT_18", "1");
        toApi.put("CALC_WITH_VAT_10", "2");
        toApi.put("CALC_NO_VAT", "3");
        // For example, CALC_WITH_VAT_10 maps to "2", and the reverse map takes "2" back to
        // CALC_WITH_VAT_10; the values are distinct, so nothing is lost in the inversion.
        Map<String, String> toNds = new HashMap<>();
        for (Map.Entry<String, String> entry : toApi.entrySet()) {
            toNds.put(entry.getValue(), entry.getKey());
        }
        // Both maps are read-only wrappers, and put on either throws
        // UnsupportedOperationException.
        NDS_TO_API_CONVERSION = Collections.unmodifiableMap(toApi);
        API_TO_NDS_CONVERSION = Collections.unmodifiableMap(toNds);
    }

    /** Balance-account prefixes of private persons' accounts (40817, 40820, 423, 426). */
    private static final String[] PHYSICAL_PREFIXES = {"40817", "40820", "423", "426"};

    /** The form's VAT field; null until the layout exists or when the form has none. */
    protected TVat fieldVat;

    /**
     * Null when no default rate was given; it is not yet set while the parent constructor, and
     * init() within it, are running.
     */
    private final Double defaultVat;

    protected AbstractTransferTemplateModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields,
                                            Bundle defaultValues, Double defaultVat) {
        super(context, blocks, fields, defaultValues);
        this.defaultVat = defaultVat;
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        super.onLayoutCreated(rootView);
        TemplateView vat = getViewByFieldName(FIELD_VAT);
        // instanceof also rejects null, so a form with no vat field, or with a vat view of another
        // type, leaves fieldVat null and turns off all VAT handling below.
        if (vat instanceof TVat) {
            fieldVat = (TVat) vat;
            // The VAT field rewrites the purpose text for the chosen rate of the amount; a percent
            // field, when the form has one, overrides the rate.
            fieldVat.setTargetFieldName(FIELD_PURPOSE);
            fieldVat.setAmountFieldName(TemplateField.NAME_AMOUNT);
            if (getFieldByName(FIELD_NDS_PERCENT) != null) {
                fieldVat.setNdsPercentFieldName(FIELD_NDS_PERCENT);
                // The percent starts from the bank's default rate unless the payment brought its own:
                // the fields take their initial values after this, from the defaults (a copy, as the
                // given ones may be shared or empty).
                if (defaultVat != null && !mDefaultValues.containsKey(FIELD_NDS_PERCENT)) {
                    mDefaultValues = new Bundle(mDefaultValues);
                    // A default of 20.0 is stored as the string "20.0".
                    mDefaultValues.putString(FIELD_NDS_PERCENT, String.valueOf(defaultVat));
                }
            }
            // The VAT view gets the default rate even when the form has no percent field or the
            // payment brought its own percent.
            if (defaultVat != null) {
                fieldVat.setDefaultVatValue(defaultVat);
            }
        }
    }

    @Override
    public void dispatchValueChanged(String field, String value) {
        super.dispatchValueChanged(field, value);
        // A new amount or percent changes the VAT sum written into the purpose.
        if (fieldVat != null && (TemplateField.NAME_AMOUNT.equals(field) || FIELD_NDS_PERCENT.equals(field))) {
            // Other fields only reach the parent; before the layout exists fieldVat is null, so
            // nothing is renewed.
            fieldVat.renewPurpose();
        }
    }

    /**
     * A rule for the widgets that take rules directly: from min to max characters.
     */
    protected TemplateField.ValidationRule ruleLength(int min, int max, String message) {
        // ruleLength(1, 160, msg) gives [\s\S]{1,160}: for a widget that matches the whole value,
        // an empty value fails, 160 characters pass and 161 fail.
        return new TemplateField.ValidationRule("[\\s\\S]{" + min + "," + max + "}", message);
    }

    /**
     * A rule for the widgets that take rules directly: at least one non-blank character.
     */
    protected TemplateField.ValidationRule ruleNotEmpty(String message) {
        // The same pattern as Rules.notEmpty, built without a Context for a message the caller
        // supplies.
        return new TemplateField.ValidationRule("[\\s\\S]*\\S[\\s\\S]*", message);
    }

    /**
     * True for an account of a private person, judged by its balance-account prefix; false for an
     * empty account.
     */
    protected boolean isPhysical(String account) {
        if (TextUtils.isEmpty(account)) return false;
        for (String prefix : PHYSICAL_PREFIXES) {
            // Only the start of the string is checked, not its length or digits: an account
            // starting 40817 or 423 gives true, one starting 40702 gives false.
            if (account.startsWith(prefix)) return true;
        }
        return false;
    }

    /**
     * Saves payer, payee requisites, purpose, UIN, VAT and amount; a foreign card payer cannot be
     * saved, so then there is no template.
     */
    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        Asset<?> asset = getSelectedAsset();
        // Compared by identity against the single shared instance.
        if (ForeignCardAsset.SINGLETON == asset) {
            return null;
        }
        EditPaymentTemplateRequest.Template template = new EditPaymentTemplateRequest.Template();
        // With no asset selected, the template is still built, just without a payer.
        if (asset != null) {
            Payer payer = asset.payer();
            template.payer = new EditPaymentTemplateRequest.Template.Payer();
            template.payer.account = payer.account;
            template.payer.card = payer.card;
        }
        template.payee = new EditPaymentTemplateRequest.Template.Payee();
        template.payee.name = getFieldValue("payee.name");
        template.payee.inn = getFieldValue("payee.inn");
        template.payee.kpp = getFieldValue("payee.kpp");
        String payeeAccount = getFieldValue(TemplateField.NAME_PAYEE);
        // An empty value leaves the account or bank null rather than wrapping an empty string;
        // name, inn and kpp are copied as they are, whether empty or null.
        if (!TextUtils.isEmpty(payeeAccount)) {
            template.payee.account = new Account(payeeAccount);
        }
        String bic = getFieldValue("payee.account.bank.bic");
        if (!TextUtils.isEmpty(bic)) {
            template.payee.bank = new EditPaymentTemplateRequest.Template.Payee.Bank();
            template.payee.bank.bic = bic;
        }
        template.purpose = getFieldValue(FIELD_PURPOSE);
        template.uin = getFieldValue("fkUid");
        // VAT is saved only when the form has a VAT view and a mode has been chosen; the value is
        // turned into text with String.valueOf.
        if (fieldVat != null && fieldVat.getVatType() != null) {
            template.calcNdsKind = fieldVat.getVatType();
            template.ndsValue = String.valueOf(fieldVat.getVatValue());
        }
        template.amount = getAmountNumeric();
        return template;
    }
}
