/*
 * Delete-subscription form. It reuses the base layout without adding blocks and makes every base
 * field read-only, including the account and the max amount. The request carries this form's
 * itemCode and copies the subscription id, state and QRC id from the default values when present.
 */
package ru.fenrivex.physical.subscriptions.sbp.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class SbpDeleteSubscriptionModel extends AbstractSbpSubscriptionModel {
    /**
     * This is the same petition code string that the edit form uses.
     */
    private static final String PETITION_CODE = "sbp_edit_subscription";
    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String STATE = "state";

    private SbpDeleteSubscriptionModel(@NonNull Context context, List<Asset<?>> assets, @NonNull List<TemplateBlock> blocks, @NonNull List<TemplateField> fields, @Nullable Bundle defaultValues) {
        super(context, assets, blocks, fields, defaultValues);
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
        if (subscriptionNameField != null)
            subscriptionNameField.setUserInteractionEnabled(false);

        // Unlike the edit form, the account and the limit are locked as well, so nothing on this
        // form is editable.
        accountField.setUserInteractionEnabled(false);
        maxAmountField.setUserInteractionEnabled(false);
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        // super may re-enable fields, so all six base fields are locked again regardless of the
        // enabled argument.
        super.setUserInteractionEnabled(enabled);
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
        if (subscriptionNameField != null)
            subscriptionNameField.setUserInteractionEnabled(false);
        accountField.setUserInteractionEnabled(false);
        maxAmountField.setUserInteractionEnabled(false);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = super.getPaymentObject();
        request.itemCode = PETITION_CODE;
        // Each of these keys is optional; a missing key is simply not sent.
        if (mDefaultValues.containsKey(SUBSCRIPTION_ID))
            request.fields.put(SUBSCRIPTION_ID, mDefaultValues.getString(SUBSCRIPTION_ID));
        if (mDefaultValues.containsKey(STATE))
            request.fields.put(STATE, mDefaultValues.getString(STATE));
        if (mDefaultValues.containsKey(QRC_ID))
            request.fields.put(QRC_ID, mDefaultValues.getString(QRC_ID));
        return request;
    }

    public final static class Builder extends AbstractSbpSubscriptionModel.Builder<SbpDeleteSubscriptionModel> {
        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public SbpDeleteSubscriptionModel build() {
            // With only the base blocks, whose ids are 0, 2 and 3, the blocks are already in id
            // order, so no sort is needed here.
            TemplateBuilder builder = buildBase();
            builder.build();

            return new SbpDeleteSubscriptionModel(
                    context,
                    assets,
                    builder.getBlocks(),
                    builder.getFields(),
                    defaultValues
            );
        }
    }
}
