/*
 * Turns a Template into a payment form and turns the form back into payment and template-edit
 * requests. The form's fields are template.fields, and a data binder fills the "payer.account"
 * picker with the given assets. getPaymentObject and getEditPaymentTemplate both read the selected
 * asset and the amount, and both send the remaining field values through getPaymentFields. The
 * Builder refuses to build without a template.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class BankTemplateModel extends AbstractTemplateModel {

    protected BankTemplateModel(Context context, IsFrontApi api, final List<Asset<?>> assets,
        final Template template, List<TemplateBlock> blocks, Bundle defaultValues) {
        super(context, blocks, template.fields, defaultValues);
        // Kept so that both requests can carry the template's id.
        mTemplate = template;
        dataBinders.put("payer.account", new DataBinder() {
            @Override
            public void bind(TemplateModel model, TemplateView view) {
                AssetPicker account = (AssetPicker) view;
                account.setAssets(assets);
            }
        });
    }

    @Override
    public CreatePaymentRequest getPaymentObject() {
        CreatePaymentRequest request = new CreatePaymentRequest();
        // The payment id is set after construction. Currency and payer are filled in only when an
        // asset is selected.
        Payment payment = new Payment(mTemplate.id, "auto", getCurrentDate(), getAmountNumeric());
        payment.id = getPaymentId();
        Asset<?> asset = getSelectedAsset();
        if (asset != null) {
            payment.currency = asset.currency();
            payment.payer = asset.payer();
        }
        payment.paymentFields = getPaymentFields();
        request.payment = payment;
        return request;
    }

    /**
     * Returns null for the ForeignCardAsset singleton, matched by identity. Otherwise it fills in
     * the amount, the payer's account and card when one is selected, the template id and the field
     * list.
     */
    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        Asset<?> asset = getSelectedAsset();
        if (ForeignCardAsset.SINGLETON == asset) {
            return null;
        }
        EditPaymentTemplateRequest.Template template = new EditPaymentTemplateRequest.Template();
        template.amount = getAmountNumeric();
        if (asset != null) {
            template.payer = new EditPaymentTemplateRequest.Template.Payer();
            Payer payer = asset.payer();
            template.payer.account = payer.account;
            template.payer.card = payer.card;
        }
        template.paymentTypeId = mTemplate.id;
        template.fields = getPaymentFields();

        return template;
    }

    /**
     * Skips fields of type void and the payer.account and amount fields, which are sent separately
     * as payer and amount. A field whose value is null maps to null instead of to a Field.
     */
    private List<ru.cytanex.api.model.Field> getPaymentFields() {
        return I.of(mFields)
                .filter(field -> !"void".equals(field.type)
                            && !"payer.account".equals(field.name)
                            && !"amount".equals(field.name))
                .reify(model -> {
                    String value = getFieldValue(model);
                    if (value != null) {
                        ru.cytanex.api.model.Field field = new ru.cytanex.api.model.Field();
                        field.name = model.name;
                        field.text = value;
                        return field;
                    } else {
                        return null;
                    }
                })
                .toList();
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    public static class Builder extends AbstractTemplateModel.Builder<BankTemplateModel> {

        protected List<Asset<?>> assets;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        @Override
        public BankTemplateModel build() {
            // Fails early with IllegalArgumentException when no template is set, since the
            // constructor reads template.fields.
            if (template == null) {
                throw new IllegalArgumentException("Поле '" + "template" + "' не должно иметь значение null");
            }
            return new BankTemplateModel(context, isFrontApi, assets, template, blocks, defaultValues);
        }
    }
}
