/*
 * Base for the SBP subscription template forms. The nested Builder lays out the merchant, legal
 * name, account, purpose, optional service name and max-amount fields. The constructor binds the
 * given asset list to the account picker, and onLayoutCreated caches typed views for those fields.
 * getPaymentObject then reads those cached views and the default-values bundle into a
 * PetitionsSaveRequest, which subclasses extend with their own itemCode and fields. The cached
 * views are assigned only in onLayoutCreated, so request building and getExcludedInfoFields depend
 * on the layout having been created first.
 */
package ru.fenrivex.physical.subscriptions.sbp.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public abstract class AbstractSbpSubscriptionModel extends AbstractTemplateModel {
    /**
     * These keys serve both as field names given to TemplateBuilder and as keys in the request's
     * fields map. QRC_ID, the service id, the token and the redirect URL are only ever read from
     * the default-values bundle, never from a view.
     */
    public static final String MAX_AMOUNT_FIELD = "maxAmount";
    public static final String MERCHANT_NAME_FIELD = "merchantName";
    public static final String LEGAL_NAME_FIELD = "legalName";
    public static final String SUBSCRIPTION_PURPOSE_FIELD = "subscriptionPurpose";
    public static final String ACCOUNT_FIELD = "account";
    public static final String SUBSCRIPTION_SERVICE_NAME = "subscriptionServiceName";
    public static final String SUBSCRIPTION_SERVICE_ID = "subscriptionServiceId";
    public static final String SUBSCRIPTION_TOKEN = "subscriptionToken";
    public static final String QRC_ID = "qrcId";
    public static final String REDIRECT_URL = "redirectUrl";

    /**
     * These are assigned in onLayoutCreated. buildBase adds the service-name field only when the
     * defaults contain SUBSCRIPTION_SERVICE_NAME, which is why subclasses null-check
     * subscriptionNameField.
     */
    protected TEdit merchantNameField;
    protected TEdit legalNameField;
    protected TEdit subscriptionPurposeField;
    protected TEdit subscriptionNameField;
    protected TAmount maxAmountField;
    protected TAssetPicker accountField;

    protected AbstractSbpSubscriptionModel(@NonNull Context context, List<Asset<?>> assets, @NonNull List<TemplateBlock> blocks,
                                           @NonNull List<TemplateField> fields, @Nullable Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        // The binder fills the account picker with the asset list passed to this constructor; the
        // lambda holds that list reference.
        dataBinders.put(ACCOUNT_FIELD, (model, view) ->
                ((AssetPicker) view).setAssets(assets)
        );
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);

        merchantNameField = (TEdit) getViewByFieldName(MERCHANT_NAME_FIELD);
        legalNameField = (TEdit) getViewByFieldName(LEGAL_NAME_FIELD);
        accountField = (TAssetPicker) getViewByFieldName(ACCOUNT_FIELD);
        // The account picker shows a subscription-specific title instead of its default one.
        accountField.setCustomTitle(getContext().getString(
                R.string.sbp_subscription_account
        ));
        subscriptionPurposeField = (TEdit) getViewByFieldName(SUBSCRIPTION_PURPOSE_FIELD);
        subscriptionNameField = (TEdit) getViewByFieldName(SUBSCRIPTION_SERVICE_NAME);
        maxAmountField = (TAmount) getViewByFieldName(MAX_AMOUNT_FIELD);
        // This links the amount view to the account picker by its field name.
        maxAmountField.setAssetFieldName(ACCOUNT_FIELD);
        // An empty limit is accepted, and getPaymentObject then leaves MAX_AMOUNT_FIELD out of the
        // request.
        maxAmountField.setNullable(true);
    }

    @Override
    public void onPostInitialized() {
        maxAmountField.getEditText().setHint(R.string.sbp_subscription_max_amount_placeholder);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        // Every subscription request is sent with autoSave set.
        PetitionsSaveRequest petitionBody = new PetitionsSaveRequest();
        petitionBody.autoSave = true;
        // The double-brace initializer builds an anonymous HashMap subclass whose initializer
        // block reads the outer instance's views and mDefaultValues.
        petitionBody.fields = new HashMap<String, Object>(){{
            Asset<?> account = accountField.getSelectedAsset();
            // With no account selected, the key is omitted rather than sent as null.
            if (account != null)
                put(ACCOUNT_FIELD, account.accountNumber());
            put(MERCHANT_NAME_FIELD, merchantNameField.getValue());
            put(LEGAL_NAME_FIELD, legalNameField.getValue());
            put(SUBSCRIPTION_PURPOSE_FIELD, subscriptionPurposeField.getValue());
            // Emptiness is checked on the raw text, but the value sent is the parsed amount from
            // getAmount.
            if (!TextUtils.isEmpty(maxAmountField.getCurrentValue()))
                put(MAX_AMOUNT_FIELD, maxAmountField.getAmount());
            if (mDefaultValues.containsKey(QRC_ID))
                put(QRC_ID, mDefaultValues.getString(QRC_ID));
            // service id and name are sent only as a pair
            if (mDefaultValues.containsKey(SUBSCRIPTION_SERVICE_ID) && mDefaultValues.containsKey(SUBSCRIPTION_SERVICE_NAME)) {
                put(SUBSCRIPTION_SERVICE_ID, mDefaultValues.getString(SUBSCRIPTION_SERVICE_ID));
                put(SUBSCRIPTION_SERVICE_NAME, mDefaultValues.getString(SUBSCRIPTION_SERVICE_NAME));
            }
            if (mDefaultValues.containsKey(SUBSCRIPTION_TOKEN))
                put(SUBSCRIPTION_TOKEN, mDefaultValues.getString(SUBSCRIPTION_TOKEN));
        }};
        return petitionBody;
    }

    @Override
    protected Set<String> getExcludedInfoFields(){
        Set<String> set = super.getExcludedInfoFields();
        // When the max amount is empty, its key is added to the excluded set so it is left out of
        // the info fields.
        if (TextUtils.isEmpty(maxAmountField.getValue()))
            set.add(MAX_AMOUNT_FIELD);
        return set;
    }

    public String getRedirectUrl() {
        // Bundle.getString returns null when the key is absent.
        return mDefaultValues.getString(REDIRECT_URL);
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public Asset<?> getSelectedAsset() {
        // Callers get null here; the account chosen in accountField is read directly in
        // getPaymentObject instead.
        return null;
    }

    /**
     * The assets list must be set with setAssets before build, because subclasses pass it straight
     * to the model constructor, which binds it to the pickers.
     */
    public static abstract class Builder<T extends AbstractSbpSubscriptionModel> extends AbstractTemplateModel.Builder<T> {
        protected List<Asset<?>> assets;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder<T> setAssets(List<Asset<?>> assets) {
            this.assets = assets;
            return this;
        }

        /**
         * The base uses block ids 0 (merchant and legal name), 2 (account and purpose) and 3
         * (optional service name and max amount). This leaves ids 1, 4 and 5 for subclasses.
         */
        protected TemplateBuilder buildBase() {
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addMultilineEdit(MERCHANT_NAME_FIELD, R.string.sbp_subscription_merchant_name, 0, Rules.notEmpty(context))
                    .addMultilineEdit(LEGAL_NAME_FIELD, R.string.sbp_subscription_legal_name, 0, Rules.notEmpty(context))
                    .buildBlock()
                    .addBlock(2)
                    .addAccountCombo(ACCOUNT_FIELD, R.string.sbp_subscription_account)
                    .addMultilineEdit(SUBSCRIPTION_PURPOSE_FIELD, R.string.sbp_subscription_purpose, 0, Rules.notEmpty(context))
                    .buildBlock();
            // Given defaults with subscriptionServiceName, block 3 holds the service name followed
            // by the max amount; without it, block 3 holds only the max amount.
            if (defaultValues.containsKey(SUBSCRIPTION_SERVICE_NAME))
                return builder
                        .addBlock(3)
                        .addMultilineEdit(SUBSCRIPTION_SERVICE_NAME, R.string.sbp_subscription_service_name, 0)
                        .addAmountEdit(MAX_AMOUNT_FIELD, R.string.sbp_subscription_max_amount, R.string.sbp_subscription_max_amount_hint)
                        .buildBlock();
            else
                return builder
                        .addBlock(3)
                        .addAmountEdit(MAX_AMOUNT_FIELD, R.string.sbp_subscription_max_amount, R.string.sbp_subscription_max_amount_hint)
                        .buildBlock();
        }
    }
}
