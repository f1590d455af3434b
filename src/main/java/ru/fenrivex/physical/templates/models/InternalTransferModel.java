/*
 * Drives the form for a transfer to an account within the same bank and turns it into a
 * CreatePaymentOnCorporateAccountRequest. The Builder lays out the account, purpose, VAT and
 * amount fields. The constructor registers a binder that fills the payer picker with the assets.
 * onLayoutCreated caches the account and purpose views that getPaymentObject later reads.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class InternalTransferModel extends AbstractTransferTemplateModel {

    private static final String FIELD_VAT = "vat";

    private static final int LENGTH_PAYEE_ACCOUNT = 20;
    private static final int LENGTH_PURPOSE = 210;

    private TEdit fieldPayeeAccount;
    private TEdit fieldPurpose;

    private InternalTransferModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks,
                                  List<TemplateField> fields, Bundle defaultValues, Double defaultVat) {
        super(context, blocks, fields, defaultValues, defaultVat);
        // Fills the payer.account AssetPicker with the assets handed to the builder.
        dataBinders.put("payer.account", (model, view) -> ((AssetPicker) view).setAssets(assets));
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);

        fieldPayeeAccount = getViewByFieldName("payee.account");
        // Matches the exact-length rule of 20 given to the same field in build.
        fieldPayeeAccount.setMaxLength(LENGTH_PAYEE_ACCOUNT);

        fieldPurpose = getViewByFieldName("purpose");
        // The hard cap is 350 characters, while the characters-left counter counts down from
        // LENGTH_PURPOSE, 210.
        fieldPurpose.setMaxLength(350);
        fieldPurpose.addCharactersLeftObserver(LENGTH_PURPOSE);
    }

    @Override
    public CreatePaymentOnCorporateAccountRequest getPaymentObject() {

        // VAT value and type are passed exactly as read from the VAT field, with no check for a
        // missing type.
        CreatePaymentOnCorporateAccountRequest.Builder builder = new CreatePaymentOnCorporateAccountRequest.Builder()
                .setAmount(getAmountNumeric())
                .setNdsValue(fieldVat.getVatValue())
                .setCalcNdsKind(fieldVat.getVatType())
                .setPayeeAccount(fieldPayeeAccount.getValue())
                .setPurpose(fieldPurpose.getValue());

        Asset asset = getSelectedAsset();

        if (asset != null) {
            // A card asset, plain or foreign, is identified by its id, and any other asset by its
            // account number. With no selected asset, neither payer field is set.
            if (asset instanceof CardAsset || asset instanceof ForeignCardAsset) {
                builder.setPayerCardId(asset.id());
            } else {
                builder.setPayerAccount(asset.accountNumber());
            }
        }

        return builder.build();
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    public static class Builder extends AbstractTemplateModel.Builder<InternalTransferModel> {
        private List<Asset<?>> assets;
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

        @Override
        public InternalTransferModel build() {
            // These keys must match the names onLayoutCreated looks up with getViewByFieldName.
            TemplateBuilder templateBuilder = new TemplateBuilder(context)
                    .addBlock(1)
                    .addEditInt("payee.account", R.string.transfer_payee_account,
                            R.string.transfer_payee_account_hint, Rules.with(context).exactLength(LENGTH_PAYEE_ACCOUNT))
                    .addMultilineEdit("purpose", R.string.transfer_purpose,
                            R.string.internal_transfer_purpose_hint, Rules.notEmpty(context))
                    .addVat(FIELD_VAT)
                    .addAmountEdit("nds.percent", R.string.field_nds_percent, R.string.field_nds_percent)
                    .addAmountEdit()
                    .buildBlock()
                    .build();

            // Assets and default values pass into the model as given.
            return new InternalTransferModel(context, assets, templateBuilder.getBlocks(),
                    templateBuilder.getFields(), defaultValues, defaultVat);
        }
    }
}
