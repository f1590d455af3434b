/*
 * Create-subscription form. It adds an account-info block 1 and, unless the builder was told
 * incoming SBP payments are already allowed, a settings block 4 holding a switch, two account
 * pickers and a phone field, plus an optional tariff-link block 5. The presence of the
 * FIELD_ENABLE view marks the settings block: fieldEnable and its sibling fields stay null without
 * it, and each use checks fieldEnable or the field itself first. The switch gates the two pickers,
 * blocks validation while it is off, and adds a nested "sbpSettings" map to the request built by
 * the base class.
 */
package ru.fenrivex.physical.subscriptions.sbp.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.i.I;

public class SbpCreateSubscriptionModel extends AbstractSbpSubscriptionModel {
    public static final String FIELD_TARIFF_LINK = "link";
    public static final String FIELD_ENABLE = "enable";
    public static final String FIELD_PULL_ACCOUNT = "pullAccount";
    public static final String FIELD_ACCOUNT = "sbpAccount";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_SETTING_INFO = "settingsInfo";
    public static final String FIELD_ACCOUNT_INFO = "accountInfo";

    /**
     * This value is written to request.itemCode in getPaymentObject.
     */
    private static final String PETITION_CODE = "sbp_create_subscription";

    /**
     * These stay null when the settings block was not built, that is, when allowed was true.
     */
    private TSwitch fieldEnable;
    private AssetPicker fieldPullAccount;
    private AssetPicker fieldAccount;
    private TEdit fieldPhone;

    private SbpCreateSubscriptionModel(@NonNull Context context, List<Asset<?>> assets, @NonNull List<TemplateBlock> blocks, @NonNull List<TemplateField> fields, @Nullable Bundle defaultValues, boolean allowed) {
        super(context, assets, blocks, fields, defaultValues);
        // Assets are bound to the two extra pickers only in the !allowed case, matching the
        // builder, which adds those pickers only in that case.
        if (!allowed) {
            dataBinders.put(FIELD_PULL_ACCOUNT, (model, view) ->
                    ((AssetPicker) view).setAssets(assets)
            );
            dataBinders.put(FIELD_ACCOUNT, (model, view) ->
                    ((AssetPicker) view).setAssets(assets)
            );
        }
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);
        ((TInfo) getViewByFieldName(FIELD_ACCOUNT_INFO)).setVisibilityFlags(View.VISIBLE);
        // The merchant, legal-name, purpose and service-name fields display values from the
        // defaults and are locked read-only.
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
        if (subscriptionNameField != null)
            subscriptionNameField.setUserInteractionEnabled(false);

        // the SBP settings block exists only when incoming payments are not yet allowed
        TemplateView view = getViewByFieldName(FIELD_ENABLE);
        if (view != null) {
            fieldEnable = (TSwitch) view;
            fieldPullAccount = (AssetPicker) getViewByFieldName(FIELD_PULL_ACCOUNT);
            fieldAccount = (AssetPicker) getViewByFieldName(FIELD_ACCOUNT);
            fieldPhone = (TEdit) getViewByFieldName(FIELD_PHONE);
            // The phone field is shown but not editable.
            fieldPhone.setUserInteractionEnabled(false);
            fieldPhone.setIcon(R.drawable.ic_field_phone);

            TemplateView linkView = getViewByFieldName(FIELD_TARIFF_LINK);
            // The instanceof check also guards the case where the link block was not built and the
            // view is absent.
            if (linkView instanceof TInfo)
                ((TInfo) linkView).getContent().setGravity(Gravity.END);

            // Replaying the switch's initial value makes the pickers start enabled or disabled to
            // match it.
            dispatchValueChanged(FIELD_ENABLE, fieldEnable.getValue());
        }
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        super.dispatchValueChanged(fieldName, value);
        if (FIELD_ENABLE.equals(fieldName)) {
            // Boolean.parseBoolean enables the pickers only for "true", ignoring case; any other
            // value, including null, disables them.
            boolean enabled = Boolean.parseBoolean(value);
            // These null checks cover forms without the settings block and calls made before
            // onLayoutCreated has assigned the fields.
            if (fieldPullAccount != null)
                fieldPullAccount.setUserInteractionEnabled(enabled);
            if (fieldAccount != null)
                fieldAccount.setUserInteractionEnabled(enabled);
        }

    }

    @Override
    public boolean validateFields() {
        boolean valid = true;
        // When the switch is off, the form is invalid and the switch shows an error. Because of
        // the && below, super.validateFields is then not run at all.
        if (fieldEnable != null && !fieldEnable.getCurrentValue()) {
            valid = false;
            fieldEnable.showError(
                    getContext().getString(R.string.me2me_confirm_settings_turn_on)
            );
        }
        return valid && super.validateFields();
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        // super may re-enable every field, so the read-only fields are locked again afterwards,
        // and the picker state is re-derived from the switch rather than from the enabled
        // argument.
        super.setUserInteractionEnabled(enabled);
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
        if (subscriptionNameField != null)
            subscriptionNameField.setUserInteractionEnabled(false);
        if (fieldEnable != null) {
            fieldPhone.setUserInteractionEnabled(false);
            dispatchValueChanged(FIELD_ENABLE, fieldEnable.getValue());
        }
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> set = super.getExcludedInfoFields();
        // These keys are presentation-only, so they are added to the excluded set of info fields.
        set.add(FIELD_TARIFF_LINK);
        set.add(FIELD_SETTING_INFO);
        set.add(FIELD_ACCOUNT_INFO);
        return set;
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = super.getPaymentObject();

        request.itemCode = PETITION_CODE;

        // The nested map is added only when the settings block exists. It sits under
        // "sbpSettings", so its account entry does not collide with the top-level ACCOUNT_FIELD
        // entry written by the base class.
        if (fieldEnable != null) {
            Map<String, Object> sbpState = new HashMap<>();
            sbpState.put(FIELD_ENABLE, fieldEnable.getCurrentValue());
            // Unselected pickers are omitted from the map rather than sent as null.
            Asset<?> pullAccount = fieldPullAccount.getSelectedAsset();
            if (pullAccount != null)
                sbpState.put(FIELD_PULL_ACCOUNT, pullAccount.accountNumber());
            Asset<?> account = fieldAccount.getSelectedAsset();
            if (account != null)
                sbpState.put(ACCOUNT_FIELD, account.accountNumber());
            sbpState.put(FIELD_PHONE, fieldPhone.getValue());

            request.fields.put("sbpSettings", sbpState);
        }

        return request;
    }

    public final static class Builder extends AbstractSbpSubscriptionModel.Builder<SbpCreateSubscriptionModel> {
        /**
         * The default is false, so the settings block is built unless setAllowed(true) is called
         * before build.
         */
        private boolean allowed = false;

        public Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * This returns void, so unlike setAssets it cannot be chained.
         */
        public void setAllowed(boolean allowed) {
            this.allowed = allowed;
        }

        @Override
        public SbpCreateSubscriptionModel build() {
            TemplateBuilder builder = buildBase()
                    .addBlock(1)
                    .addInfo(FIELD_ACCOUNT_INFO, R.string.sbp_subscription_account_info, 0)
                    .buildBlock();

            if (!allowed) {
                builder = builder.addBlock(4)
                        .addInfo(FIELD_SETTING_INFO, R.string.me2me_confirm_settings_turn_on, 0)
                        .addSwitch(FIELD_ENABLE, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCombo(FIELD_PULL_ACCOUNT, R.string.me2me_confirm_settings_default_pull_account_number)
                        .addAccountCombo(FIELD_ACCOUNT, R.string.me2me_confirm_settings_sbp_account_number)
                        .addEdit(FIELD_PHONE, R.string.sbp_settings_transfer_phone)
                        .buildBlock();

                if (defaultValues.containsKey(FIELD_TARIFF_LINK)) {
                    builder = builder
                            .addBlock(5)
                            .addInfo(FIELD_TARIFF_LINK, 0, 0)
                            .buildBlock();
                }
            }
            // Blocks are appended in the order 0, 2, 3, 1, then 4 and 5. The sort below reorders
            // them to 0, 1, 2, 3, 4, 5, placing the account-info block right after the merchant
            // block.
            builder.build();

            // blocks are added out of id order, so sort them by id
            List<TemplateBlock> sortedBlocks = I.of(builder.getBlocks())
                    .toSortedList(
                            (block, t1) -> block.id.compareTo(t1.id)
                    );

            // The allowed flag is passed along so the constructor binds assets to exactly the
            // pickers the builder added.
            return new SbpCreateSubscriptionModel(context, assets, sortedBlocks, builder.getFields(), defaultValues, allowed);
        }
    }
}
