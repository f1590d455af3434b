/*
 * Edit-subscription form. It reuses the base layout without extra blocks and locks the merchant,
 * legal-name, purpose and service-name fields. The account picker and the max amount remain
 * editable. The request carries this form's itemCode and copies the subscription id, state and QRC
 * id from the default values when present.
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

public class SbpEditSubscriptionModel extends AbstractSbpSubscriptionModel {
    /**
     * This is the same petition code string that the delete form uses.
     */
    private static final String PETITION_CODE = "sbp_edit_subscription";
    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String STATE = "state";

    private SbpEditSubscriptionModel(@NonNull Context context, List<Asset<?>> assets, @NonNull List<TemplateBlock> blocks, @NonNull List<TemplateField> fields, @Nullable Bundle defaultValues) {
        super(context, assets, blocks, fields, defaultValues);
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);
        // Only the fields taken from the defaults are locked; the account and the limit stay
        // editable.
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
        if (subscriptionNameField != null)
            subscriptionNameField.setUserInteractionEnabled(false);
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        // super may re-enable every field, so the fields taken from the defaults are locked again
        // afterwards, while the account and limit follow the enabled argument.
        super.setUserInteractionEnabled(enabled);
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
        if (subscriptionNameField != null)
            subscriptionNameField.setUserInteractionEnabled(false);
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

    public final static class Builder extends AbstractSbpSubscriptionModel.Builder<SbpEditSubscriptionModel> {
        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public SbpEditSubscriptionModel build() {
            // With only the base blocks, whose ids are 0, 2 and 3, the blocks are already in id
            // order, so no sort is needed here.
            TemplateBuilder builder = buildBase();
            builder.build();

            return new SbpEditSubscriptionModel(
                    context,
                    assets,
                    builder.getBlocks(),
                    builder.getFields(),
                    defaultValues
            );
        }
    }
}
