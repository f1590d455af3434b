/*
 * Drives an older form for a transfer within the bank, where the payee bank BIC is picked from a
 * list of branches, and turns it into a CreatePaymentRequest. The INN field starts hidden and is
 * shown only while the payee account is not physical. validateFields requires an INN in that same
 * case before handing over to the base checks. The Builder turns branches into combo items and a
 * default BIC, then lays out the fields whose views onLayoutCreated caches for getPaymentObject.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Branch;
import ru.cytanex.api.model.Nds;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

public class InternalTransferModelLegacy extends AbstractTransferTemplateModel {

    private static final int LENGTH_PAYEE_ACCOUNT = 20;
    private static final int LENGTH_PURPOSE = 210;

    private TEdit fieldInn;
    private TemplateView fieldName;
    private TemplateView fieldBic;
    private TemplateView fieldCode;
    private TEdit fieldPayeeAccount;
    private TEdit fieldPurpose;

    private InternalTransferModelLegacy(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks,
                                        List<TemplateField> fields, Bundle defaultValues, Double defaultVat) {
        super(context, blocks, fields, defaultValues, defaultVat);
        // Fills the payer.account AssetPicker with the assets handed to the builder.
        dataBinders.put("payer.account", (model, view) -> ((AssetPicker) view).setAssets(assets));
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);

        fieldName = getViewByFieldName("payee.name");

        fieldInn = getViewByFieldName("payee.inn");
        fieldInn.setIcon(R.drawable.ic_field_inn);
        // Stays hidden until dispatchValueChanged sees an account that isPhysical rejects.
        fieldInn.setViewVisible(false);

        fieldPayeeAccount = getViewByFieldName("payee.account");
        fieldPayeeAccount.setMaxLength(LENGTH_PAYEE_ACCOUNT);

        fieldBic = getViewByFieldName("payee.account.bank.bic");
        fieldCode = getViewByFieldName("fkUid");

        fieldPurpose = getViewByFieldName("purpose");
        // Here the purpose is capped at 210 characters, with no characters-left counter.
        fieldPurpose.setMaxLength(LENGTH_PURPOSE);
    }

    /**
     * A payee.account change only toggles INN visibility here, and every other key goes to the
     * base implementation.
     */
    @Override
    public void dispatchValueChanged(String viewId, String value) {
        if ("payee.account".equals(viewId)) {
            fieldInn.setViewVisible(!isPhysical(value));
        } else {
            super.dispatchValueChanged(viewId, value);
        }
    }

    @Override
    public boolean validateFields() {
        String account = fieldPayeeAccount.getValue();
        // A non-physical account with an empty INN fails with the empty-field error before the
        // base validation runs; a physical account goes straight to the base checks.
        if (!isPhysical(account) && fieldInn.getValue().isEmpty()) {
            fieldInn.setError(R.string.payments_error_empty);
            return false;
        }
        return super.validateFields();
    }

    @Override
    public CreatePaymentRequest getPaymentObject() {
        CreatePaymentRequest request = new CreatePaymentRequest();
        // Uses the same fixed number "auto" and priority "5" as the external transfer, and
        // getPaymentId replaces the null id.
        Payment payment = new Payment(null, "auto", getCurrentDate(), getAmountNumeric());
        payment.id = getPaymentId();
        payment.purpose = fieldPurpose.getValue();
        payment.priority = "5";

        Asset asset = getSelectedAsset();
        // With no selected asset, currency and payer stay unset.
        if (asset != null) {
            payment.currency = asset.currency();
            payment.payer = asset.payer();
        }

        Payee payee = new Payee();
        payee.name = fieldName.getValue();
        Account account = new Account(fieldPayeeAccount.getValue());
        account.bank = new Bank(fieldBic.getValue());
        payee.account = account;
        // The INN is sent even while its field is hidden, carrying whatever value the field holds,
        // possibly empty.
        payee.inn = fieldInn.getValue();
        payment.payee = payee;

        payment.uip = fieldCode.getValue();

        // The NDS block is attached only when a VAT type is chosen; its body is the VAT value as
        // text.
        if (fieldVat.getVatType() != null) {
            payment.nds = new Nds();
            payment.nds.calcKind = fieldVat.getVatType();
            payment.nds.body = String.valueOf(fieldVat.getVatValue());
        }

        request.payment = payment;

        return request;
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    public static class Builder extends AbstractTemplateModel.Builder<InternalTransferModelLegacy> {
        private List<Asset<?>> assets;
        /**
         * Filled by setBranches and used as the item list for the bank BIC combo in build.
         */
        private List<TemplateControl.Item> bics;
        private Double defaultVat;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        public void setDefaultVat(Double defaultVat) {
            this.defaultVat = defaultVat;
        }

        /**
         * Call this after the default values are set, because it writes a default BIC into them.
         * An existing BIC default is kept, and nothing is written when defaultValues is null.
         * Example: branches A then B with no BIC default give A's bic as the default and two
         * items, A then B. Null or empty branches give an empty list.
         */
        public void setBranches(List<Branch> branches) {
            if (branches != null && !branches.isEmpty()) {
                bics = new ArrayList<>();

                if (defaultValues != null && !defaultValues.containsKey("payee.account.bank.bic")) {
                    defaultValues.putString("payee.account.bank.bic", branches.get(0).bic);
                }

                for (Branch branch : branches) {
                    // Each item is built from a branch's bic and name, keeping the branches'
                    // order.
                    TemplateControl.Item item = new TemplateControl.Item(branch.bic, branch.name);
                    bics.add(item);
                }
            } else {
                bics = Collections.emptyList();
            }
        }

        @Override
        public InternalTransferModelLegacy build() {
            // These keys must match the names onLayoutCreated looks up with getViewByFieldName.
            TemplateBuilder templateBuilder = new TemplateBuilder(context)
                    .addBlock(1)
                    .addEditInt("payee.account", R.string.transfer_payee_account,
                            R.string.transfer_payee_account_hint, Rules.with(context).exactLength(LENGTH_PAYEE_ACCOUNT))
                    .addEdit("payee.name", R.string.transfer_payee_name,
                            R.string.transfer_payee_name_hint, Rules.notEmpty(context))
                    .addEditInt("payee.inn", R.string.transfer_payee_inn, R.string.transfer_payee_inn_hint)
                    .addCombo("payee.account.bank.bic", R.string.transfer_payee_bic, bics)
                    .addMultilineEdit("purpose", R.string.transfer_purpose, R.string.transfer_purpose_hint, Rules.notEmpty(context))
                    .addVat("vat")
                    .addAmountEdit("nds.percent", R.string.field_nds_percent, R.string.field_nds_percent)
                    .addEdit("fkUid", R.string.transfer_code, R.string.transfer_code_hint)
                    .addAmountEdit()
                    .buildBlock()
                    .build();

            // Assets and default values, including any BIC default written by setBranches, pass
            // into the model as given.
            return new InternalTransferModelLegacy(context, assets, templateBuilder.getBlocks(),
                    templateBuilder.getFields(), defaultValues, defaultVat);
        }
    }
}
