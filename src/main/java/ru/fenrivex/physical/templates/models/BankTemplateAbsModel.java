/*
 * Drives a custom petition form whose blocks and fields come ready-made from the Builder, with no
 * layout step of its own. Data binders fill the account picker named by accComboName with the
 * given assets, and a single flag shows or hides both the amount and fixSum fields. After layout,
 * each view takes its visibility and editability from its field, and the amount view is tied to
 * the account picker. Field values fall back to mDefaultValues when a view gives an empty value.
 * The fields can also be packed into a DownloadFieldsRequest, and fields with button controls can
 * be found along with their views.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsPresenter;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.payment.http.request.DownloadFieldsRequest;
import ru.cytanex.apijson.periodicpayment.dto.PaymentTypeField;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;

import spike.i.I;

public class BankTemplateAbsModel extends AbstractCustomPetitionModel {

    /**
     * Key of a field that is shown or hidden together with the amount.
     */
    public static final String FIELD_FIX_SUM = "fixSum";

    private final String petitionCode;

    /**
     * Field name of the account picker. It may be empty, and then getSelectedAsset returns null.
     */
    private final String accComboName;

    protected BankTemplateAbsModel(Context context,
        final String accComboName,
        final List<Asset<?>> assets,
        String petitionCode,
        List<TemplateBlock> blocks,
        List<TemplateField> fields,
        Bundle defaultValues,
        final boolean amountVisible) {

        super(context, blocks, fields, defaultValues);
        this.accComboName = accComboName;
        this.petitionCode = petitionCode;

        dataBinders.put(accComboName, new DataBinder() {
            @Override
            public void bind(TemplateModel model, TemplateView view) {
                AssetPicker account = (AssetPicker) view;
                account.setAssets(assets);
            }
        });
        // Both amount and fixSum follow the Builder's amountEnabled flag.
        dataBinders.put("amount", new DataBinder() {
            @Override
            public void bind(TemplateModel model, TemplateView view) {
                view.setViewVisible(amountVisible);
            }
        });
        dataBinders.put(FIELD_FIX_SUM, new DataBinder() {
            @Override
            public void bind(TemplateModel model, TemplateView view) {
                view.setViewVisible(amountVisible);
            }
        });
    }

    /**
     * Contributes no petition fields of its own.
     */
    @Override
    protected void getPetitionFields(CustomPetitionFields petitionFields) {

    }

    @Override
    public String getPetitionCode() {
        return petitionCode;
    }

    /**
     * Returns null when no combo name is set or no view exists under that name. Otherwise it
     * returns the picker's current selection.
     */
    @Override
    public Asset<?> getSelectedAsset() {
        if (TextUtils.isEmpty(accComboName)) {
            return null;
        }
        AssetPicker picker = (AssetPicker) getViewByFieldName(accComboName);
        return picker != null ? picker.getSelectedAsset() : null;
    }

    @Override
    protected void onLayoutCreated(ViewGroup parent) {
        // Every field key is cast to BankTemplateAbsPresenter.TemplateFieldEx, so a field of plain
        // TemplateField type would throw ClassCastException here. Fields marked readOnly become
        // non-interactive.
        for (Map.Entry<TemplateField, TemplateView> entry : mViews.entrySet()) {
            entry.getValue().setViewVisible(((BankTemplateAbsPresenter.TemplateFieldEx) entry.getKey()).isVisible);
            entry.getValue().setUserInteractionEnabled(!entry.getKey().readOnly);
        }
        // Links the amount view to the account picker's field name, but only if an amount field
        // exists.
        TAmount amount = (TAmount) getViewByFieldName("amount");
        if (amount != null) {
            amount.setAssetFieldName(accComboName);
        }
    }

    /**
     * Each call overwrites mDefaultValues with every field's current view value, or with the
     * field's defaultValue when it has no view, and returns that same Bundle.
     */
    public Bundle getDefaultValues() {
        for (TemplateField field : mFields) {
            TemplateView view = getViewByField(field);
            if (view != null) {
                mDefaultValues.putString(field.name, view.getValue());
            } else {
                mDefaultValues.putString(field.name, field.defaultValue);
            }
        }
        return mDefaultValues;
    }

    /**
     * A null or empty value from the base lookup falls back to the stored default for that name,
     * which may itself be null.
     */
    @Override
    public String getFieldValue(String fieldName) {
        String value = super.getFieldValue(fieldName);
        if (TextUtils.isEmpty(value)) {
            return mDefaultValues.getString(fieldName);
        }
        return value;
    }

    /**
     * Produces one entry per field, holding its name and current value in mFields order, followed
     * by any additional fields. A null additionalFields list adds nothing.
     */
    public DownloadFieldsRequest getDownloadFieldsRequest(List<PaymentTypeField> additionalFields) {
        List<PaymentTypeField> paymentFields = new ArrayList<>();
        for (TemplateField field : mFields) {
            paymentFields.add(new PaymentTypeField(null, null, super.getFieldValue(field), field.name));
        }
        if (additionalFields != null) {
            paymentFields.addAll(additionalFields);
        }
        return new DownloadFieldsRequest(paymentFields, getPetitionCode());
    }

    /**
     * A field counts as a button when its control type equals the lowercased name of
     * ControlType.BUTTON.
     */
    public boolean isContainsButtons() {
        return I.of(getFields()).contains(field -> field.control != null
                && CustomDocumentField.ControlType.BUTTON.toString().toLowerCase()
                        .equals(field.control.type));
    }

    /**
     * Button fields that have no view are left out of the result.
     */
    public List<TemplateView> getButtonsViews() {
        return I.of(getFields())
                .filter(field -> field.control != null && CustomDocumentField.ControlType.BUTTON.toString()
                        .toLowerCase()
                        .equals(field.control.type))
                .map(field -> (TemplateView) getViewByField(field))
                .filter(view -> view != null)
                .toList();
    }

    /**
     * Passes its own blocks and fields straight to the model, with no TemplateBuilder step.
     */
    public static class Builder extends AbstractTemplateModel.Builder<BankTemplateAbsModel> {

        protected List<Asset<?>> assets;

        private String petitionCode;

        private String accComboName;

        /**
         * Defaults to false, which hides amount and fixSum unless setAmountEnabled(true) is
         * called.
         */
        private boolean amountEnabled;

        public Builder(Context context) {
            super(context);
        }

        public void setPetitionCode(String petitionCode) {
            this.petitionCode = petitionCode;
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        public void setAccComboName(String accComboName) {
            this.accComboName = accComboName;
        }

        public void setAmountEnabled(boolean amountEnabled) {
            this.amountEnabled = amountEnabled;
        }

        @Override
        public BankTemplateAbsModel build() {
            return new BankTemplateAbsModel(context,
                    accComboName,
                    assets,
                    petitionCode,
                    blocks,
                    fields,
                    defaultValues, amountEnabled);
        }
    }
}
