/*
 * Models a transfer between accounts, with a payer picker, a payee picker and an amount. The
 * Builder lays out only the payee combo and the amount. The payer picker is found under
 * "payer.account" and filled with the outgoing assets by a data binder. onLayoutCreated caches
 * both pickers. From then on, a selection in one picker narrows the other picker's list to assets
 * with a different account number and the same currency, plus extra rules for deposit, bonus and
 * broker accounts. getPaymentObject and getEditPaymentTemplate read both cached pickers, so they
 * depend on onLayoutCreated having run first.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.cytanex.api.http.CreateAccountTransferRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class AccountTransferModel extends AbstractTemplateModel {

    /**
     * Default-values key. If it is absent, the default "true" keeps the payer picker interactive,
     * and any other string disables it.
     */
    public static final String PAYER_ENABLED = "payer.enabled";

    /**
     * The same rule applies to the payee picker. When the payee is locked, updatePayerPicker also
     * starts filtering the payer list.
     */
    public static final String PAYEE_ENABLED = "payee.enabled";

    /**
     * Full outgoing list. The payer filtering always starts from it.
     */
    private final List<Asset<?>> assetsOut;

    /**
     * Full incoming list. The payee filtering always starts from it.
     */
    private final List<Asset<?>> assetsIn;

    /**
     * Cached in onLayoutCreated and null before that. The update methods check for null, but the
     * request builders do not.
     */
    private AssetPicker payerPicker;

    private AssetPicker payeePicker;

    private AccountTransferModel(Context context, List<Asset<?>> assetsOut, List<Asset<?>> assetsIn,
        List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        this.assetsOut = assetsOut;
        this.assetsIn = assetsIn;
        // Whenever the payer view is bound, it receives every outgoing asset, without filtering.
        dataBinders.put("payer.account", new DataBinder() {
            @Override
            public void bind(TemplateModel model, TemplateView view) {
                AssetPicker account = (AssetPicker) view;
                account.setAssets(AccountTransferModel.this.assetsOut);
            }
        });
    }

    /**
     * Returns null when the payer is the ForeignCardAsset singleton, compared by identity.
     * Otherwise it copies account and card from whichever of payer and payee is selected, leaves
     * an unselected side unset, and adds the amount.
     */
    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        Asset<?> payerAsset = payerPicker.getSelectedAsset();
        if (ForeignCardAsset.SINGLETON == payerAsset) {
            return null;
        }
        EditPaymentTemplateRequest.Template template = new EditPaymentTemplateRequest.Template();
        if (payerAsset != null) {
            template.payer = new EditPaymentTemplateRequest.Template.Payer();
            Payer payer = payerAsset.payer();
            template.payer.account = payer.account;
            template.payer.card = payer.card;
        }
        Asset<?> payeeAsset = payeePicker.getSelectedAsset();
        if (payeeAsset != null) {
            template.payee = new EditPaymentTemplateRequest.Template.Payee();
            Payee payee = payeeAsset.payee();
            template.payee.account = payee.account;
            template.payee.card = payee.card;
        }
        template.amount = getAmountNumeric();
        return template;
    }

    @Override
    protected void onLayoutCreated(ViewGroup parent) {
        payerPicker = (AssetPicker) getViewByFieldName("payer.account");
        // mDefaultValues is read here without a null check, unlike in updatePayerPicker.
        payerPicker.setUserInteractionEnabled("true".equals(mDefaultValues.getString(PAYER_ENABLED, "true")));

        payeePicker = (AssetPicker) getViewByFieldName("payee.account");
        payeePicker.setPayerMode(false);
        payeePicker.setUserInteractionEnabled("true".equals(mDefaultValues.getString(PAYEE_ENABLED, "true")));
    }

    /**
     * A payer change refilters the payee list, and a payee change refilters the payer list. The
     * base handler then runs for every field.
     */
    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        if ("payer.account".equals(fieldName)) {
            updatePayeePicker();
        }
        if ("payee.account".equals(fieldName)) {
            updatePayerPicker();
        }
        super.dispatchValueChanged(fieldName, value);
    }

    /**
     * Refilters the payer list only when the payee picker is locked, that is, when PAYEE_ENABLED
     * is not "true". It also returns early before layout or when there are no default values.
     */
    private void updatePayerPicker() {
        if (mDefaultValues == null) {
            return;
        }
        if ("true".equals(mDefaultValues.getString(PAYEE_ENABLED, "true"))) {
            return;
        }
        if (payerPicker == null || payeePicker == null) {
            return;
        }
        final Asset<?> payee = payeePicker.getSelectedAsset();
        TAssetPicker picker = (TAssetPicker) payerPicker;
        // The updater is switched off while the list is replaced and switched back on along both
        // return paths below.
        picker.setUpdaterEnabled(false);
        // With no payee selected, the full outgoing list is restored.
        if (payee == null) {
            payerPicker.setAssets(assetsOut);
            ((TAssetPicker) payerPicker).setUpdaterEnabled(true);
            return;
        }
        // For example, a payee in RUB with account number X keeps only RUB assets whose number is
        // not X.
        I<Asset<?>> i = I.of(assetsOut)
                .filter(asset -> !payee.accountNumber().equals(asset.accountNumber()))
                .filter(asset -> asset.currency().equals(payee.currency()));
        if (payee instanceof AccountAsset) {
            final Account account = ((AccountAsset) payee).value();

            // A payee account with the attribute denyDepositOperation set to "true", or of type
            // deposit, removes deposit accounts from the choices.
            if (I.of(account.attributes).any(attribute -> "denyDepositOperation".equals(attribute.name)
                        && "true".equals(attribute.value)) || "deposit".equals(account.type)) {
                i = i.filter(AssetUtils.PREDICATE_NO_DEPOSIT_ACCOUNTS);
            }
            // A null type is treated like an unlisted one. Unlisted types add no filter.
            switch (account.type == null ? "" : account.type) {
                // A deposit payee gets a second filter on top of the one above.
                case "deposit":
                    i = i.filter(AssetUtils.PREDICATE_NO_DEPOSIT_OPERATION);
                    break;
                // Bonus and broker payees both exclude bonus and broker accounts; only the order
                // of the two filters differs.
                case "bonus":
                    i = i.filter(AssetUtils.PREDICATE_NO_BONUS_ACCOUNTS).filter(AssetUtils.PREDICATE_NO_BROKER_ACCOUNTS);
                    break;
                case "broker":
                    i = i.filter(AssetUtils.PREDICATE_NO_BROKER_ACCOUNTS).filter(AssetUtils.PREDICATE_NO_BONUS_ACCOUNTS);
                    break;
            }
        }

        payerPicker.setAssets(i.toList());
        ((TAssetPicker) payerPicker).setUpdaterEnabled(true);
    }

    /**
     * Unlike updatePayerPicker, this runs whatever the enabled flags are and does not toggle the
     * updater. It needs only both pickers to be cached.
     */
    private void updatePayeePicker() {
        if (payerPicker == null || payeePicker == null) {
            return;
        }
        final Asset<?> payer = payerPicker.getSelectedAsset();
        // With no payer selected, the full incoming list is restored.
        if (payer == null) {
            payeePicker.setAssets(assetsIn);
            return;
        }
        I<Asset<?>> i = I.of(assetsIn)
                .filter(asset -> !payer.accountNumber().equals(asset.accountNumber()))
                .filter(asset -> asset.currency().equals(payer.currency()));
        if (payer instanceof AccountAsset) {
            final Account account = ((AccountAsset) payer).value();

            if (I.of(account.attributes).any(attribute -> "denyDepositOperation".equals(attribute.name)
                        && "true".equals(attribute.value)) || "deposit".equals(account.type)) {
                i = i.filter(AssetUtils.PREDICATE_NO_DEPOSIT_ACCOUNTS);
            }
            switch (account.type == null ? "" : account.type) {
                case "deposit":
                    i = i.filter(AssetUtils.PREDICATE_NO_DEPOSIT_OPERATION);
                    break;
                case "bonus":
                    i = i.filter(AssetUtils.PREDICATE_NO_BONUS_ACCOUNTS).filter(AssetUtils.PREDICATE_NO_BROKER_ACCOUNTS);
                    break;
                // For a broker payer only the broker filter applies here, whereas
                // updatePayerPicker applies both filters for a broker payee.
                case "broker":
                    i = i.filter(AssetUtils.PREDICATE_NO_BROKER_ACCOUNTS);
                    break;
            }
        }

        payeePicker.setAssets(i.toList());
    }

    /**
     * The transfer currency comes from the payer asset. With no payer selected, currency and payer
     * stay unset, and with no payee the payee stays unset.
     */
    @Override
    public CreateAccountTransferRequest getPaymentObject() {
        CreateAccountTransferRequest.Builder builder =
                new CreateAccountTransferRequest.Builder().setAmount(getAmountNumeric());
        Asset<?> payerAsset = payerPicker.getSelectedAsset();
        if (payerAsset != null) {
            builder.setCurrency(payerAsset.currency());
            builder.setPayer(payerAsset.payer());
        }
        Asset<?> payeeAsset = payeePicker.getSelectedAsset();
        if (payeeAsset != null) {
            builder.setPayee(payeeAsset.payee());
        }
        return builder.build();
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    /**
     * The setters return void, so calls on this builder cannot be chained.
     */
    public static class Builder extends AbstractTemplateModel.Builder<AccountTransferModel> {

        private List<Asset<?>> assetsOut;

        private List<Asset<?>> assetsIn;

        public Builder(Context context) {
            super(context);
        }

        public void setAssetsOut(List<Asset<?>> assetsOut) {
            this.assetsOut = assetsOut;
        }

        public void setAssetsIn(List<Asset<?>> assetsIn) {
            this.assetsIn = assetsIn;
        }

        @Override
        public AccountTransferModel build() {
            TemplateBuilder tb = new TemplateBuilder(context);
            // A single block holds the payee combo and the amount edit. No payer field is added
            // here.
            tb.addBlock(0)
                    .addAccountCombo("payee.account", R.string.payments_payee)
                    .addAmountEdit()
                    .buildBlock();
            tb.build();
            return new AccountTransferModel(context,
                    assetsOut,
                    assetsIn,
                    tb.getBlocks(),
                    tb.getFields(),
                    defaultValues);
        }
    }
}
