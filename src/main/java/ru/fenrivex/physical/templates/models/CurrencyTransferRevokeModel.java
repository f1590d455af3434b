/*
 * Shows a read-only form for revoking a currency transfer and turns it into a petition save
 * request with code "currency_transfer_revoke". Builder.build lays out one block with number,
 * value date and amount fields, and onLayoutCreated looks those views up and locks them.
 * onPostInitialized then fills them from mDefaultValues. getPaymentObject reads the number,
 * currency and origin id back from the same defaults and takes only the date and amount from the
 * views, so the defaults bundle must carry these keys before the model is built.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class CurrencyTransferRevokeModel extends AbstractTemplateModel {
    public static final String ORIGIN_PETITION_ID = "originPetitionId";
    public static final String FIELD_NUMBER = "number";
    public static final String PETITION_CODE = "currency_transfer_revoke";
    private static final String FIELD_VALUE_DATE = "valueDate";
    private static final String FIELD_AMOUNT = "amount";
    private static final String FIELD_CURRENCY = "currency";

    private TAmount fieldAmount;
    private TEdit fieldNumber, fieldDate;

    protected CurrencyTransferRevokeModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        super.onLayoutCreated(rootView);
        // The casts match the builder: number and valueDate are added with addEdit and amount with
        // addAmountEdit, so changing a field type there means changing the cast here.
        fieldNumber = (TEdit) getViewByFieldName(FIELD_NUMBER);
        fieldNumber.setIconEnabled(false);
        fieldNumber.setUserInteractionEnabled(false);
        fieldDate = (TEdit) getViewByFieldName(FIELD_VALUE_DATE);
        fieldDate.setIconEnabled(false);
        fieldDate.setUserInteractionEnabled(false);
        fieldAmount = (TAmount) getViewByFieldName(FIELD_AMOUNT);
        fieldAmount.setUserInteractionEnabled(false);
        // getPaymentObject handles a null amount by leaving the key out of the request.
        fieldAmount.setNullable(true);
    }

    @Override
    protected void onPostInitialized() {
        // The "№ " prefix is for display only; the request sends the raw number from the defaults,
        // not this text.
        fieldNumber.setValue("№ " + mDefaultValues.getString(FIELD_NUMBER, ""));
        // Converts the stored value date from server format to standard display format, and the
        // request later sends this converted text under "date".
        fieldDate.setValue(Format.convertDate(mDefaultValues.getString(FIELD_VALUE_DATE), Format.FORMAT_SERVER, Format.FORMAT_STANDARD));
        // The currency only shapes how the amount is shown; the request reads it from the defaults
        // again.
        fieldAmount.setCurrency(mDefaultValues.getString(FIELD_CURRENCY));
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest paymentRequest = new PetitionsSaveRequest();
        paymentRequest.itemCode = PETITION_CODE;
        paymentRequest.fields = new HashMap<>();
        // The request keys differ from the form keys for the date ("date" rather than
        // "valueDate"), so server field names are set here and not by the field constants.
        paymentRequest.fields.put("currency", mDefaultValues.getString(FIELD_CURRENCY, ""));
        paymentRequest.fields.put("date", fieldDate.getValue());
        paymentRequest.fields.put(FIELD_NUMBER, mDefaultValues.getString(FIELD_NUMBER, ""));
        // A missing origin id is sent as an empty string rather than left out.
        paymentRequest.fields.put(ORIGIN_PETITION_ID, mDefaultValues.getString(ORIGIN_PETITION_ID, ""));
        Double amount = fieldAmount.getAmount();
        if (null != amount) {
            paymentRequest.fields.put(FIELD_AMOUNT, amount);
        }
        return paymentRequest;
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // A new empty set on each call, so no field is left out of the info view.
        return new HashSet<>();
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    public static class Builder extends AbstractTemplateModel.Builder<CurrencyTransferRevokeModel> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CurrencyTransferRevokeModel build() {
            TemplateBuilder tb = new TemplateBuilder(context);
            // One block of three fields in this order; the aliases must match the
            // getViewByFieldName lookups in onLayoutCreated.
            tb.addBlock(0)
                    .addEdit(FIELD_NUMBER, R.string.currency_operations_transfer_revoke_number, 0)
                    .addEdit(FIELD_VALUE_DATE, R.string.currency_operations_transfer_revoke_date, 0)
                    .addAmountEdit(FIELD_AMOUNT, R.string.currency_operations_transfer_revoke_amount, 0)
                    .buildBlock().build();
            return new CurrencyTransferRevokeModel(context, tb.getBlocks(), tb.getFields(), defaultValues);
        }
    }
}
