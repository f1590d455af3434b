/*
 * Drives a two-step form for sending a transfer to a phone number, built from template blocks.
 * First the user picks a payer account and enters a phone number, and a lookup finds the payee's
 * default bank; only then are the bank, amount and message fields shown. The continue button sets
 * the shouldStepTwo gate and either calls onFreed at once or, while the phone field is busy, shows
 * a progress dialog and leaves the lookup queued. onFreed validates the input and starts the
 * lookup through addC2CSubscription, and onPayeeDefaultBankLoaded or onError then reveal step two
 * or report the failure. When SBP is not allowed, an extra settings block is built and its values
 * travel with the lookup.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TButton;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TCountryPhoneEdit;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.http.requests.SbpValidateTransferRequest;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.i.I;
import spike.utils.ResUtils;

/**
 * Also acts as the presenter's view, the continue button's click listener and the phone field's
 * busy listener, so presenter results, clicks and busy-state changes all come back into this one
 * object.
 */
public class SbpTransferModel extends AbstractTransferTemplateModel implements View.OnClickListener, PresenterView, PmCountryPhoneField.BusyListener {

    /**
     * Item code for the auto-saved petition and the value returned by getPetitionCode.
     */
    public static final String PETITION_CODE = "sbp";

    public static final String PHONE_FIELD = "phone";
    public static final String PAYEE_BANK_FIELD = "sbpPayeeBankId";
    public static final String MESSAGE_TO_PAYEE_FIELD = "purpose";

    /**
     * Only BUTTON_FIELD gets special handling in onClick; any other button name, including these,
     * is forwarded to the event listeners as a "clicked" value.
     */
    public static final String BUTTON_SETTINGS = "settings";
    public static final String BUTTON_FIELD = "button";

    public static final String BUTTON_CANCEL = "cancel";

    public static final String FORM_TARIFF_LINK = "tariff_link";

    /**
     * Filled by App.injector() in the constructor, so it is null only until construction finishes.
     */
    @Inject
    SbpTransferModelPresenter presenter;

    /**
     * The settings views below exist only when SBP is not allowed, and stay null otherwise; null
     * checks or sbpAllowed checks guard every use.
     */
    private TAssetPicker fieldDefaultAccount;
    private TAssetPicker fieldDefaultPullAccount;
    private TEdit fieldSettingsPhone;
    private TInfo fieldSettingsInfo;
    public static final String FIELD_SETTINGS_SWITCH = "allowed";
    public static final String FIELD_SETTINGS_PHONE = "settingsPhone";
    public static final String FIELD_SETTINGS_INFO = "settingsInfo";
    public static final String FIELD_SETTINGS_DEFAULT_ACCOUNT = "defaultAccountNumber";
    public static final String FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT = "defaultPullAccountNumber";

    /**
     * Bank id returned by the last lookup; dispatchValueChanged compares the chosen bank with it
     * to decide whether to show the "default bank" hint.
     */
    private String defaultBankId = null;
    /**
     * Index the default bank had before the previous lookup moved it to the front of the combo
     * list; null means no bank was moved, and -1 means the search found no match.
     */
    private Integer lastIndex = null;

    /**
     * Operation id from the default-bank lookup, sent in getPaymentObject; it is separate from
     * sbpOperationId, which is only set from outside through setSbpOperationId and goes into the
     * petition.
     */
    private String defaultSbpOperationId;
    private String sbpOperationId;
    private TButton continueButton;
    private TCountryPhoneEdit phoneField;
    private TCombo payeeBankField;
    private TInfo fieldSettingsLink;
    private TSwitch fieldSettingsSwitch;
    /**
     * Progress dialog shared by onClick, onFreed, onPayeeDefaultBankLoaded and onError; it is set
     * to null after dismissal in every path except onClick, so onFreed can reuse a dialog it
     * finds.
     */
    private PmProgressDialog dialog;

    /**
     * Gate read by onFreed; see the comment there for the meaning of its three values.
     */
    private Boolean shouldStepTwo = null;
    /**
     * Fixed for the model's lifetime; it picks both the block layout built by the Builder and
     * whether the settings fields are used.
     */
    private final boolean sbpAllowed;

    /**
     * Holds every lookup subscription so that detaching the root view can cancel them all in one
     * step.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    private final View.OnAttachStateChangeListener stateListener;

    /**
     * Private because the block and field lists must match the layout that Builder.build creates,
     * including the settings block when sbpState is false.
     */
    private SbpTransferModel(Context context,
                             List<Asset<?>> assets,
                             List<TemplateBlock> blocks,
                             List<TemplateField> fields,
                             boolean sbpState,
                             Bundle values) {
        super(context, blocks, fields, values, null);

        // Injection must come before the attach listener can run, since that listener calls
        // presenter.attach.
        App.injector().inject(this);
        sbpAllowed = sbpState;
        // Without SBP permission the lookup is blocked in onFreed until a click on continue queues
        // it.
        if (!sbpAllowed) {
            shouldStepTwo = false;
        }

        // Binds the same asset list to the payer picker; the settings pickers get the same list
        // below when they exist.
        dataBinders.put("payer.account", (model, field) -> ((AssetPicker) field).setAssets(assets));

        // Ties the presenter to the root view's window: attach on attach, and on detach cancel
        // running lookups before detaching so no result arrives at a view that has been removed.
        stateListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                presenter.attach(SbpTransferModel.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                clearSubscriptions();
                presenter.detach();
            }
        };

        if (!sbpAllowed) {
            dataBinders.put(FIELD_SETTINGS_DEFAULT_ACCOUNT, (model, field) ->
                    ((AssetPicker) field).setAssets(assets)
            );
            dataBinders.put(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT, (model, field) ->
                    ((AssetPicker) field).setAssets(assets)
            );
        }
    }

    /**
     * The root view exists only after super.requestLayout, so the attach listener can be added
     * only here and not in the constructor.
     */
    @Override
    protected void requestLayout() {
        super.requestLayout();
        mRootView.addOnAttachStateChangeListener(stateListener);
    }

    /**
     * Caches the views that later steps use; the casts rely on the field types chosen in
     * Builder.build.
     */
    @Override
    protected void onLayoutCreated(ViewGroup root) {
        payeeBankField = (TCombo) getViewByFieldName(PAYEE_BANK_FIELD);
        payeeBankField.setVisibilityFlags(7);
        payeeBankField.setSelectionText(getContext().getString(R.string.sbp_default_payee_bank));
        payeeBankField.setSearchMode(true);

        phoneField = (TCountryPhoneEdit) getViewByFieldName(PHONE_FIELD);
        continueButton = (TButton) getViewByFieldName(BUTTON_FIELD);
        continueButton.setOnClickListener(this);
        // Only the title is set here; the asset list comes from the data binder added in the
        // constructor.
        TAssetPicker account = (TAssetPicker) getViewByFieldName("payer.account");
        account.setTitle(getContext().getString(R.string.debt_from));

    }

    /**
     * Also called again by clear(), so everything here resets the form to step one: the continue
     * button is shown, the phone field is editable, and the step-two fields are hidden.
     */
    @Override
    public void onPostInitialized() {
        continueButton.setViewVisible(true);
        phoneField.setBusyListener(this);
        phoneField.setUserInteractionEnabled(true);
        // For "ru" numbers the mask groups the ten digits as three, three, two and two, and the
        // rule below requires exactly ten digits.
        phoneField.setMask("(XXX) XXX-XX-XX", "ru");
        phoneField.setMaxLength(10, "ru");
        phoneField.setIconEnabled(false);
        phoneField.setRule(ruleLength(10, 10, getContext().getString(R.string.phone_error)), "ru");
        // These rules are added without a country argument and require a value between 1 and 15
        // characters long.
        phoneField.addRule(ruleNotEmpty(getContext().getString(R.string.phone_error)));
        phoneField.addRule(ruleLength(1, 15, getContext().getString(R.string.phone_error)));
        getViewByFieldName("amount").setViewVisible(false);
        getViewByFieldName(PAYEE_BANK_FIELD).setViewVisible(false);
        getViewByFieldName(MESSAGE_TO_PAYEE_FIELD).setViewVisible(false);

        // With SBP not allowed, the user must review the settings block and press continue; with
        // it allowed, the click is issued at once, so the lookup starts as soon as the phone field
        // is valid.
        if (!sbpAllowed) {
            addSbpSettingsFields();
        } else {
            continueButton.performClick();
        }
    }

    /**
     * Styles and shows the settings block, then sends the switch's starting value through
     * dispatchValueChanged so the account pickers and the continue button are enabled to match it.
     */
    private void addSbpSettingsFields() {

        fieldSettingsInfo = (TInfo) getViewByFieldName(FIELD_SETTINGS_INFO);
        // Zeroes only the left margin of the header; the same LayoutParams object is then given to
        // both the content and the header, so they share one set of margins.
        LinearLayout.LayoutParams paramLayoutInfo = (LinearLayout.LayoutParams) fieldSettingsInfo.getHeader().getLayoutParams();
        paramLayoutInfo.setMargins(ResUtils.dp2px(getContext(), 0), paramLayoutInfo.topMargin, paramLayoutInfo.rightMargin, paramLayoutInfo.bottomMargin);
        fieldSettingsInfo.getContent().setLayoutParams(paramLayoutInfo);
        fieldSettingsInfo.getHeader().setLayoutParams(paramLayoutInfo);
        fieldSettingsInfo.setContentText(getContext().getString(R.string.me2me_confirm_settings_turn_on));
        fieldSettingsInfo.setHeaderText(getContext().getString(R.string.sbp_transfer_allow_setting_block));
        fieldSettingsInfo.getHeader().setAllCaps(false);
        fieldSettingsInfo.getHeader().setTextColor(ContextCompat.getColor(getContext(), R.color.colorSecondary));
        fieldSettingsInfo.getHeader().setTypeface(fieldSettingsInfo.getHeader().getTypeface(), Typeface.BOLD);
        fieldSettingsInfo.setViewVisible(true);

        fieldDefaultAccount = (TAssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_ACCOUNT);
        fieldDefaultAccount.setCustomTitle(getContext().getString(R.string.sbp_settings_account_title));
        fieldDefaultAccount.setUserInteractionEnabled(true);
        fieldDefaultAccount.setViewVisible(true);

        fieldDefaultPullAccount = (TAssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT);
        fieldDefaultPullAccount.setCustomTitle(getContext().getString(R.string.me2me_confirm_settings_default_pull_account_number));
        fieldDefaultPullAccount.setUserInteractionEnabled(true);
        fieldDefaultPullAccount.setViewVisible(true);

        // Shown read-only with a phone icon; the user cannot edit this settings phone field.
        fieldSettingsPhone = (TEdit) getViewByFieldName(FIELD_SETTINGS_PHONE);
        fieldSettingsPhone.setUserInteractionEnabled(false);
        fieldSettingsPhone.setViewVisible(true);
        fieldSettingsPhone.setIcon(R.drawable.ic_field_phone);

        phoneField.setTitle(getContext().getString(R.string.sbp_transfer_setting_phone));

        // Matches the check the Builder uses when it decides whether to add the tariff-link view,
        // so the view is looked up only when it was built.
        if (mDefaultValues.containsKey(FORM_TARIFF_LINK)) {
            fieldSettingsLink = (TInfo) getViewByFieldName(FORM_TARIFF_LINK);
            fieldSettingsLink.getContent().setGravity(Gravity.END);
        }

        // The switch starts on, and dispatching it enables the default-account pickers and the
        // continue button; turning it off disables all three.
        fieldSettingsSwitch = (TSwitch) getViewByFieldName(FIELD_SETTINGS_SWITCH);
        fieldSettingsSwitch.setValue(true);
        fieldSettingsSwitch.setUserInteractionEnabled(true);
        fieldSettingsSwitch.setViewVisible(true);
        dispatchValueChanged(FIELD_SETTINGS_SWITCH, fieldSettingsSwitch.getValue());
    }

    /**
     * Works only after a lookup has locked the phone field: it resets the form to step one and
     * empties the amount, bank and message, returning true. In step one it changes nothing and
     * returns false.
     */
    public boolean clear() {
        if (!phoneField.isUserInteractionEnabled()) {
            onPostInitialized();
            getViewByFieldName("amount").setValue("");
            ((TCombo) getViewByFieldName(PAYEE_BANK_FIELD)).setCurrentValue(-1);
            getViewByFieldName(MESSAGE_TO_PAYEE_FIELD).setValue("");
            return true;
        }
        return false;
    }

    /**
     * Boolean.parseBoolean returns false for a missing or null value, so extra fields are added
     * only when the saved switch value is "true", in any letter case.
     */
    @Override
    protected boolean shouldAddMissingFields() {
        return Boolean.parseBoolean(mDefaultValues.getString(FIELD_SETTINGS_SWITCH));
    }

    /**
     * Adds to whatever set the superclass returns, keeping the tariff link and the continue button
     * out of the info display.
     */
    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> set = super.getExcludedInfoFields();
        set.add(FORM_TARIFF_LINK);
        set.add(BUTTON_FIELD);
        return set;
    }

    /**
     * Appends the settings fields to the superclass's collection, so their saved values are listed
     * as info fields.
     */
    @Override
    public Collection<String> getInfoFieldsNames() {
        Collection<String> collection = super.getInfoFieldsNames();

        collection.addAll(Arrays.asList(
                FIELD_SETTINGS_SWITCH,
                FIELD_SETTINGS_DEFAULT_ACCOUNT,
                FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT,
                FIELD_SETTINGS_PHONE
        ));

        return collection;
    }

    /**
     * Builds the transfer request from the selected payer asset, the amount, the chosen bank and
     * the operation id from the last default-bank lookup.
     */
    @Override
    public SbpValidateTransferRequest getPaymentObject() {
        SbpValidateTransferRequest o = new SbpValidateTransferRequest();
        o.number = getSelectedAsset().accountNumber();
        o.currency = getSelectedAsset().currency();
        o.amount = getAmountNumeric();
        o.sbpPayeeBankId = payeeBankField.getValue();
        o.sbpOperationId = defaultSbpOperationId;
        String purpose = getFieldValue(MESSAGE_TO_PAYEE_FIELD);
        // The purpose is omitted when the message is null or empty, so the request never carries
        // an empty string for it.
        if (!TextUtils.isEmpty(purpose)) {
            o.purpose = purpose;
        }

        return o;
    }

    /**
     * Runs the superclass's handling first, then updates the views that depend on the bank, the
     * settings switch and the payer account.
     */
    @Override
    public void dispatchValueChanged(String field, String value) {
        super.dispatchValueChanged(field, value);

        // The hint marks the selected bank as the payee's default only when it equals
        // defaultBankId; any other choice, or no lookup result yet, clears the hint.
        if (PAYEE_BANK_FIELD.equals(field)) {
            if (TextUtils.isEmpty(defaultBankId) || !defaultBankId.equals(value)) {
                payeeBankField.setHint("");
            } else {
                payeeBankField.setHint(getContext().getString(R.string.sbp_default_payee_bank));
                payeeBankField.setHintColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
        } else if (FIELD_SETTINGS_SWITCH.equals(field)) {
            boolean on = Boolean.parseBoolean(value);
            if (fieldDefaultAccount != null) fieldDefaultAccount.setUserInteractionEnabled(on);
            if (fieldDefaultPullAccount != null) fieldDefaultPullAccount.setUserInteractionEnabled(on);
            if (continueButton != null) continueButton.setUserInteractionEnabled(on);
        } else if ("payer.account".equals(field)) {
            if (fieldSettingsSwitch != null && fieldSettingsSwitch.getCurrentValue()) {
                fieldDefaultPullAccount.setValue(value);
                fieldDefaultAccount.setValue(value);
            }
        }
    }

    /**
     * The button's TemplateField name decides the action, so every TButton on the form can share
     * this listener.
     */
    @Override
    public void onClick(View v) {
        TemplateField field = ((TButton) v).getField();
        String name = field.name;
        if (BUTTON_FIELD.equals(name)) {
            // Once a lookup has locked the phone field, the continue button does nothing, so a
            // second tap cannot start a second lookup.
            if (phoneField.isUserInteractionEnabled()) {
                // While the phone field is busy, the lookup is queued by setting the gate and a
                // fresh progress dialog is shown; onFreed later finds the gate open and reuses the
                // dialog.
                if (phoneField.isBusy()) {
                    shouldStepTwo = true;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialog = PmProgressDialog.fromPresenterView(this);
                    dialog.show();
                } else {
                    shouldStepTwo = true;
                    onFreed();
                }
            }
        } else {
            // Other buttons are passed to the event listeners as a "clicked" value for that field
            // name.
            for (TemplateModel.EventListener listener : mEventListeners) {
                listener.onFieldValueChanged(name, "clicked");
            }
        }
    }

    /**
     * Starts the default-bank lookup for the entered phone number. When SBP is not allowed, the
     * settings form goes with it: "enable" holds the switch value, and "account" and "pullAccount"
     * are added only for accounts that are selected.
     */
    public void addC2CSubscription(String payeeBankId) {
        HashMap<String, Object> sbpC2CCardForm = new HashMap<>();
        if (!sbpAllowed) {
            sbpC2CCardForm.put("enable", fieldSettingsSwitch.getValue());
            Asset account = fieldDefaultAccount.getSelectedAsset();
            if (account != null) {
                sbpC2CCardForm.put("account", account.accountNumber());
            }
            account = fieldDefaultPullAccount.getSelectedAsset();
            if (account != null) {
                sbpC2CCardForm.put("pullAccount", account.accountNumber());
            }
            // The subscription goes into the composite, so detaching the view cancels it.
            Subscription subscription = presenter.getPayeeDefaultBank(phoneField.getValue(), payeeBankId, sbpC2CCardForm);
            addSubscription(subscription);
        } else {
            Subscription subscription = presenter.getPayeeDefaultBank(phoneField.getValue());
            addSubscription(subscription);
        }
    }

    /**
     * Any error code that contains "payer", such as "payer.currency", is mapped to the payer
     * account picker so the error appears next to it.
     */
    @Override
    public TemplateView getFieldByErrorCode(String code) {
        if (code.contains("payer")) {
            return super.getFieldByErrorCode("payer.account");
        }
        return super.getFieldByErrorCode(code);
    }

    @Override
    public void addSubscription(Subscription subs) {
        this.subs.add(subs);
    }

    @Override
    public void removeSubscription(Subscription subs) {
        this.subs.remove(subs);
    }

    /**
     * Unsubscribes every held subscription; in RxJava 1 the composite stays usable afterwards, so
     * later lookups can still be added.
     */
    @Override
    public void clearSubscriptions() {
        this.subs.clear();
    }

    /**
     * A bank must be chosen before the superclass runs its checks; an empty value marks the bank
     * combo and stops there.
     */
    @Override
    public boolean validateFields() {
        String value = payeeBankField.getValue();
        if (TextUtils.isEmpty(value)) {
            payeeBankField.setError(R.string.sbp_payee_bank_error);
            return false;
        }
        return super.validateFields();
    }

    /**
     * Dismisses any progress dialog and shows the message; pressing OK calls clear(), which
     * returns the form to step one only if the phone field was locked.
     */
    @Override
    public void onError(String message) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.password_recovery_blocked_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> clear())
                .create()
                .show();
        // Shows the settings block again, since a successful lookup hides it.
        if (!sbpAllowed) {
            fieldSettingsSwitch.setViewVisible(true);
            fieldSettingsInfo.setViewVisible(true);
            fieldDefaultAccount.setViewVisible(true);
            fieldDefaultPullAccount.setViewVisible(true);
            fieldSettingsPhone.setViewVisible(true);
            if (fieldSettingsLink != null) {
                fieldSettingsLink.setViewVisible(true);
            }
        }
    }

    /**
     * Returns "" instead of null; getPetitionsSaveObject reads the field directly, so it can still
     * send null.
     */
    public String getSbpOperationId() {
        return sbpOperationId == null ? "" : sbpOperationId;
    }

    public void setSbpOperationId(String value) {
        sbpOperationId = value;
    }

    /**
     * Builds an auto-saved petition that carries only the externally set operation id.
     */
    public PetitionsSaveRequest getPetitionsSaveObject() {
        PetitionsSaveRequest petition = new PetitionsSaveRequest();
        petition.autoSave = true;
        petition.itemCode = PETITION_CODE;
        petition.fields = new HashMap<String, Object>() {{
            put("sbpOperationId", sbpOperationId);
        }};
        return petition;
    }

    /**
     * Result of the default-bank lookup: stores the operation id and bank id, locks step one,
     * hides the settings block, tells listeners the button is "loaded", puts the default bank
     * first in the bank list and reveals step two.
     */
    void onPayeeDefaultBankLoaded(String operationId, String bankId) {
        defaultSbpOperationId = operationId;
        String value = null;
        defaultBankId = bankId;
        // Hiding the button and locking the phone field is what later makes onClick ignore the
        // button and makes clear() able to reset the form.
        continueButton.setViewVisible(false);
        phoneField.setUserInteractionEnabled(false);
        if (!sbpAllowed) {
            fieldSettingsSwitch.setUserInteractionEnabled(false);
            fieldSettingsSwitch.setViewVisible(false);
            fieldSettingsInfo.setUserInteractionEnabled(false);
            fieldSettingsInfo.setViewVisible(false);
            fieldDefaultAccount.setUserInteractionEnabled(false);
            fieldDefaultAccount.setViewVisible(false);
            fieldDefaultPullAccount.setUserInteractionEnabled(false);
            fieldDefaultPullAccount.setViewVisible(false);
            fieldSettingsPhone.setUserInteractionEnabled(false);
            fieldSettingsPhone.setViewVisible(false);
        }
        // Listeners receive BUTTON_FIELD with the value "loaded", which tells them apart from the
        // "clicked" value sent by onClick.
        for (TemplateModel.EventListener listener : mEventListeners) {
            listener.onFieldValueChanged(BUTTON_FIELD, "loaded");
        }

        // With no bank items the combo is left empty and unselected; only the step-two fields are
        // revealed.
        List<TemplateControl.Item> bankList = payeeBankField.getComboItems();
        if (bankList != null && !bankList.isEmpty()) {
            // When an earlier lookup moved a bank to the front, that front item is reused if it
            // matches the new bankId; otherwise value and lastIndex are reset so the search below
            // runs.
            if (lastIndex != null && lastIndex != -1) {
                TemplateControl.Item last = bankList.get(0);
                if (last.value.equals(bankId)) {
                    value = last.value;
                } else {
                    bankList.remove(last);
                    bankList.add(0, last);
                    value = null;
                    lastIndex = null;
                }
            }

            // move the payee's default bank to the top of the list
            if (bankId != null && value == null) {
                // Example: with [A, B, C] and bankId C, lastIndex becomes 2, the list becomes [C,
                // A, B] and C is selected. A later lookup returning B misses at the front, then
                // finds B at index 2 and gives [B, C, A].
                lastIndex = I.of(bankList).indexOf(item -> item.value.equals(bankId));
                if (lastIndex != -1) {
                    TemplateControl.Item item = bankList.get(lastIndex);
                    value = item.value;
                    bankList.remove(item);
                    bankList.add(0, item);
                }
                payeeBankField.setComboItems(bankList);
            }

            // A bank saved in the default values overrides the looked-up bank as the combo value,
            // but the selection key still follows the looked-up bank, which may be null.
            String defaultValue = mDefaultValues.getString(PAYEE_BANK_FIELD);
            if (TextUtils.isEmpty(defaultValue)) {
                payeeBankField.setValue( value);
            } else {
                payeeBankField.setValue(defaultValue);
            }
            payeeBankField.setSelectionKey(value);
        }

        // Step two is revealed even when the lookup gave no bank, so the user can pick one by
        // hand, which validateFields requires.
        payeeBankField.setViewVisible(true);
        getViewByFieldName("amount").setViewVisible(true);
        getViewByFieldName(MESSAGE_TO_PAYEE_FIELD).setViewVisible(true);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onFreed() {
        // A tri-state gate. False, which the constructor sets when SBP is not allowed, makes this
        // method do nothing. True, which onClick sets, lets the lookup run at once or, while the
        // phone field is busy, once the field frees. Null lets it run. Any value other than false is reset
        // to null, so a queued step runs only once.
        if (shouldStepTwo != null && !shouldStepTwo) {
            return;
        } else {
            shouldStepTwo = null;
        }
        // The settings pickers are checked only when they exist, so when SBP is allowed only the
        // phone number is validated.
        if (phoneField.validate()
                && (fieldDefaultAccount == null || fieldDefaultAccount.validate())
                && (fieldDefaultPullAccount == null || fieldDefaultPullAccount.validate())) {
            // Reuses the dialog onClick showed while the field was busy, and shows it only if it
            // is not already on screen.
            if (dialog == null) {
                dialog = PmProgressDialog.fromPresenterView(this);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            // Null here means the lookup sends no chosen payee bank.
            addC2CSubscription(null);
        }
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    /**
     * Collects the asset list, the bank list and the SBP state before build. Once build has run,
     * the resulting model cannot change these values.
     */
    public static final class Builder extends AbstractTemplateModel.Builder<SbpTransferModel> {

        /**
         * setBankList appends to this list, so calling it twice adds both sets of banks.
         */
        private final List<TemplateControl.Item> bankList = new ArrayList<>();
        private List<Asset<?>> assets = new ArrayList<>();
        private boolean sbpAllowed;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        /**
         * Null or empty input leaves the list unchanged; each bank becomes a combo item with the
         * bank id as value and the bank name as label.
         */
        public void setBankList(List<SbpBankInfo> responses) {
            if (responses == null || responses.isEmpty()) return;
            for (SbpBankInfo response : responses) {
                bankList.add(new TemplateControl.Item(response.bankId, response.bankName));
            }
        }

        public void setSbpState(boolean allowed) {
            this.sbpAllowed = allowed;
        }

        /**
         * Layout: block 0 holds the payer account and phone, block 1 the bank, amount and message.
         * When SBP is not allowed, block 2 holds the settings and block 3 an optional tariff link
         * and the continue button; otherwise block 2 holds only the button.
         */
        @Override
        public SbpTransferModel build() {
            TemplateBuilder templateBuilder = new TemplateBuilder(context);
            templateBuilder.addBlock(0)
                    .addAccountCombo("payer.account", R.string.sbp_transfer_payer_account)
                    .addCountryPhoneEdit(PHONE_FIELD, R.string.sbp_transfer_phone, 0, null)
                    .buildBlock()
                    .addBlock(1)
                    .addComboNoKey(PAYEE_BANK_FIELD, R.string.sbp_transfer_payee_bank, bankList)
                    .addAmountEdit()
                    .addEdit(MESSAGE_TO_PAYEE_FIELD, R.string.sbp_transfer_message_to_payee)
                    .buildBlock();

            if (!sbpAllowed) {
                templateBuilder.addBlock(2)
                        .addInfo(FIELD_SETTINGS_INFO, R.string.me2me_confirm_settings_turn_on, 0)
                        .addSwitch(FIELD_SETTINGS_SWITCH, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCombo(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT, R.string.me2me_confirm_settings_default_pull_account_number)
                        .addAccountCombo(FIELD_SETTINGS_DEFAULT_ACCOUNT, R.string.me2me_confirm_settings_sbp_account_number)
                        .addEdit(FIELD_SETTINGS_PHONE, R.string.sbp_transfer_setting_phone)
                        .buildBlock();
                // The tariff-link view is built only when the default values carry it, the same
                // condition addSbpSettingsFields checks before looking it up.
                if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                    templateBuilder.addBlock(3)
                            .addInfo(FORM_TARIFF_LINK, 0, 0)
                            .addButton(BUTTON_FIELD, R.string.sbp_transfer_continue_button)
                            .buildBlock();
                } else {
                    templateBuilder.addBlock(3)
                            .addButton(BUTTON_FIELD, R.string.sbp_transfer_continue_button)
                            .buildBlock();
                }
            } else {
                templateBuilder.addBlock(2)
                        .addButton(BUTTON_FIELD, R.string.sbp_transfer_continue_button)
                        .buildBlock();
            }

            // Must run before getBlocks and getFields are read, because the model is built from
            // their results.
            templateBuilder.build();
            return new SbpTransferModel(context, assets, templateBuilder.getBlocks(), templateBuilder.getFields(), sbpAllowed, defaultValues);
        }
    }
}
