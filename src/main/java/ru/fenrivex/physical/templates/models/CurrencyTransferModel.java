/*
 * Builds and drives a multi-step form for a foreign currency transfer petition, then turns the
 * entered values into a save request. The nested Builder lays out the form as numbered blocks with
 * TemplateBuilder and passes the asset lists and a RateConverter into the model. onLayoutCreated
 * looks up each field view, hides the ones that depend on other choices, and reveals only the
 * first block unless the defaults ask for the expanded form. After that, user edits flow through
 * dispatchValueChanged, which shows or hides dependent fields, fills bank details from a SWIFT
 * selection and starts presenter requests whose subscriptions are tracked per purpose.
 * canCreatePayment moves the form forward one block per call and reports readiness only when the
 * final block is open, the fee switch is on and no request is pending; getPaymentObject then
 * collects the values through getRequestFields.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TAttachmentsField;
import ru.fenrivex.physical.templates.views.TAutoCompleteDictionaryField;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TDate;
import ru.fenrivex.physical.templates.views.TDictionaryField;
import ru.fenrivex.physical.templates.views.TDiv;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TSelectAndEdit;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.CountryDictionary;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.CurrencyDictionary;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.SwiftDictionary;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.RateConverter;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Rate;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.dto.AttachmentInfo;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Subscription;

import spike.i.I;
import spike.views.Singletoast;

/**
 * Form model and PresenterView at once: the presenter reports country lookups and fee results back
 * through the package-private onCountryLoaded, onAbsFeeLoaded and onAbsFeeError callbacks, and
 * window attach or detach of the root view binds or unbinds it.
 */
public class CurrencyTransferModel extends AbstractTemplateModel implements PresenterView, View.OnAttachStateChangeListener {

    /**
     * Sent as itemCode in every PetitionsSaveRequest this model builds.
     */
    public static final String PETITION_CODE = "currency_transfer";

    /**
     * These names serve twice: as keys for getViewByFieldName when looking up views, and as keys
     * in the map built by getRequestFields.
     */
    public static final String FIELD_INFO = "info";
    public static final String FIELD_PAYMENT_TYPE_PAYEE = "beneficiaryAttribute";
    public static final String FIELD_PAYMENT_TYPE_CODE = "paymentTypeCode";
    public static final String FIELD_CUSTOMER_NAME = "customerName";
    public static final String FIELD_ADDRESS = "customerAddress";
    public static final String FIELD_VALUE_DATE = "valueDate";
    public static final String FIELD_CURRENCY = "currency";

    public static final String FIELD_PAYER_ACCOUNT = "payerAccount";
    public static final String FIELD_AMOUNT = "amount";

    public static final String FIELD_PAYEE_BANK_SWIFT = "payeeBankSwift";
    public static final String FIELD_PAYEE_BANK_NAME = "payeeBankName";
    public static final String FIELD_PAYEE_BANK_CITY = "payeeBankCity";
    public static final String FIELD_PAYEE_BANK_COUNTRY = "payeeBankCountry";
    /**
     * Only a request key; no view is registered under it. The value is the id of the dictionary
     * entry selected in the payee bank country field.
     */
    public static final String PAYEE_BANK_COUNTRY_CODE = "payeeBankCountryCode";
    public static final String FIELD_PAYEE_BANK_ACCOUNT = "payeeBankAccount";
    public static final String FIELD_PAYEE_IBAN = "payeeIban";
    public static final String FIELD_PAYEE_BANK_ABA_BLZ_SWITCH = "payeeBankAbaBlzSwitch";
    public static final String FIELD_PAYEE_BANK_ABA_BLZ = "payeeBankAbaBlz";

    public static final String FIELD_INTERMEDIARY_BANK_SWITCH = "intermediaryBankSwitch";
    public static final String FIELD_INTERMEDIARY_BANK_SWIFT = "intermediaryBankSwift";
    public static final String FIELD_INTERMEDIARY_BANK_NAME = "intermediaryBankName";
    public static final String FIELD_INTERMEDIARY_BANK_CITY = "intermediaryBankCity";
    public static final String FIELD_INTERMEDIARY_BANK_COUNTRY = "intermediaryBankCountry";
    /**
     * Request key only, filled from intermediaryBankCountryCode when a country lookup for the
     * intermediary SWIFT has succeeded.
     */
    public static final String INTERMEDIARY_BANK_COUNTRY_CODE = "intermediaryBankCountryCode";
    public static final String FIELD_INTERMEDIARY_BANK_ABA_BLZ_SWITCH = "intermediaryBankAbaBlzSwitch";
    public static final String FIELD_INTERMEDIARY_BANK_ABA_BLZ = "intermediaryBankAbaBlz";

    public static final String FIELD_PAYEE_NAME = "payeeName";
    public static final String FIELD_PAYEE_ADDRESS = "payeeAddress";
    public static final String FIELD_PURPOSE = "purpose";
    public static final String FIELD_ADDITIONAL_INFO_SWITCH = "additionalInfoSwitch";

    public static final String FIELD_ADDITIONAL_INFO = "additionalInfo";
    public static final String FIELD_FEE_PAYER = "feePayer";
    public static final String FIELD_FEE_ACCOUNT = "feeAccount";
    public static final String FIELD_ATTACHMENTS = "attachments";
    public static final String FIELD_ABS_FEE = "absFee";

    /**
     * Used as both key and label of the two select items, and matched case-insensitively in
     * getRequestFields to choose between the ...Aba and ...Blz request keys.
     */
    public static final String ABA = "ABA";
    public static final String BLZ = "BLZ";

    /**
     * Key in the default values Bundle; any value other than the string "false" (absent counts as
     * "false") opens the form with currentBlock already at the final step.
     */
    public static final String SHOULD_EXPAND = "shouldExpand";

    /**
     * Block number at which canCreatePayment stops revealing blocks and starts checking whether
     * the payment can be created.
     */
    private static final int CREATE_PAYMENT_BLOCK = 3;
    /**
     * Block holding only the fee switch; it is revealed together with CREATE_PAYMENT_BLOCK and
     * stays interactive after onAbsFeeLoaded disables every other block.
     */
    private static final int ABS_FEE_BLOCK = 5;

    /**
     * Filled by App.injector() in the constructor; attached and detached as the root view enters
     * and leaves the window.
     */
    @Inject
    CurrencyTransferModelPresenter presenter;

    private TEdit fieldCustomerName;
    private TEdit fieldAddress;
    private TDate fieldValueDate;

    private TCombo fieldPaymentTypeCode;
    private TCombo fieldPaymentTypePayee;

    private TAmount fieldAmount;

    private TAutoCompleteDictionaryField fieldPayeeBankSwift;
    private TEdit fieldPayeeBankName;
    private TEdit fieldPayeeBankCity;
    private TDictionaryField fieldPayeeBankCountry;
    private TEdit fieldPayeeBankAccount;
    private TEdit fieldPayeeIban;
    private TSelectAndEdit fieldPayeeBankAbaBlz;

    /**
     * Its value gates the intermediary fields in dispatchValueChanged, getRequestFields and
     * validateFields.
     */
    private TSwitch fieldIntermediaryBankSwitch;
    private TAutoCompleteDictionaryField fieldIntermediaryBankSwift;
    private TEdit fieldIntermediaryBankName;
    private TEdit fieldIntermediaryBankCity;
    private TEdit fieldIntermediaryBankCountry;
    private TSelectAndEdit fieldIntermediaryBankAbaBlz;
    private TSwitch fieldIntermediaryBankAbaBlzSwitch;

    private TDictionaryField fieldCurrency;

    private TEdit fieldPayeeName;
    private TEdit fieldPayeeAddress;
    private TEdit fieldPurpose;
    private TEdit fieldAdditionalInfo;

    private TCombo fieldFeePayer;
    /**
     * Shown only when the fee payer combo holds "payer"; validateFields checks it only while
     * visible.
     */
    private TAssetPicker fieldFeeAccount;

    private TAssetPicker fieldPayerAccount;

    private TAttachmentsField fieldAttachments;

    /**
     * Matches a letter (Unicode category L) that is not an ASCII Latin letter; digits, spaces and
     * punctuation do not match. checkLanguage deletes every match.
     */
    private final Pattern pattern = Pattern.compile("[^\\P{L}a-zA-Z]");

    /**
     * Step counter for canCreatePayment: 0 before the first step, then 2, then 3. It is set
     * straight to 3 when the form starts expanded.
     */
    private int currentBlock = 0;

    /**
     * Country id for the intermediary bank, set only by onCountryLoaded and reset to null whenever
     * the intermediary country text is changed through dispatch, so a stale code is not sent for a
     * hand-edited country.
     */
    private String intermediaryBankCountryCode = null;

    /**
     * Built by Builder from the rates lists; getRequestFields uses it to price one unit of the
     * payer currency in the transfer currency.
     */
    private final RateConverter genericRateConverter;

    /**
     * Pending SWIFT-to-country lookups, one per bank. Replacing one unsubscribes the previous live
     * request, and a non-null live subscription keeps the progress dialog open.
     */
    private Subscription payeeSubscription;
    private Subscription intermediarySubscription;
    /**
     * Created lazily by canCreatePayment while a request is pending; dismissed by hideProgress or
     * on detach.
     */
    private PmProgressDialog progressDialog;

    private TSwitch fieldAbsFee;

    /**
     * Pending fee calculation started when the fee switch is turned on; canCreatePayment waits for
     * it as well as for the country lookups.
     */
    private Subscription absFeeSubscription;

    /**
     * The asset lists are not stored as fields; they are captured by the two data binders
     * registered here.
     */
    CurrencyTransferModel(Context context,
                          List<Asset<?>> payerAssets,
                          List<Asset<?>> feeAssets,
                          RateConverter genericRateConverter,
                          List<TemplateBlock> templateBlocks,
                          List<TemplateField> fields,
                          Bundle defaultValues) {
        super(context, templateBlocks, fields, defaultValues);

        // Injection must come before any presenter use; the presenter is first used when the root
        // view attaches.
        App.injector().inject(this);
        this.genericRateConverter = genericRateConverter;

        // Each binder casts its view to AssetPicker and gives it its own list, so the payer
        // account and the fee account can offer different assets.
        dataBinders.put(FIELD_PAYER_ACCOUNT, (model, view) -> {
            final AssetPicker picker = (AssetPicker) view;
            picker.setAssets(payerAssets);
        });

        dataBinders.put(FIELD_FEE_ACCOUNT, (model, view) -> {
            final AssetPicker picker = (AssetPicker) view;
            picker.setAssets(feeAssets);
        });
    }

    /**
     * Paired with onViewDetachedFromWindow through the listener added in onLayoutCreated.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        presenter.attach(this);
    }

    /**
     * Closes the dialog first so it does not outlive the view, then drops the payee and
     * intermediary requests before unbinding the presenter.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        clearSubscriptions();
        presenter.detach();
    }

    /**
     * Runs once the block views exist, so every getViewByFieldName cast here assumes the Builder
     * registered that field with the matching view type.
     */
    @Override
    protected void onLayoutCreated(ViewGroup blocksLayout) {
        // Ties presenter attach and detach to the root view's window lifecycle.
        mRootView.addOnAttachStateChangeListener(this);
        // The info div gets a bold, accent-coloured 16sp title and body; the body reuses the
        // title's typeface.
        TDiv infoText = (TDiv) getViewByFieldName(FIELD_INFO);

        infoText.getTextTitle().setVisibility(View.VISIBLE);
        infoText.getTextTitle().setTypeface(infoText.getTextTitle().getTypeface(), Typeface.BOLD);
        infoText.getTextTitle().setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        infoText.getTextTitle().setTextSize(16);

        infoText.getEditText().setTypeface(infoText.getTextTitle().getTypeface(), Typeface.BOLD);
        infoText.getEditText().setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        infoText.getEditText().setTextSize(16);

        // Customer name, address, value date and currency are hidden but still read in
        // getRequestFields, so they are sent with whatever value they hold.
        fieldCustomerName = (TEdit) getViewByFieldName(FIELD_CUSTOMER_NAME);
        fieldCustomerName.setViewVisible(false);
        fieldAddress = (TEdit) getViewByFieldName(FIELD_ADDRESS);
        fieldAddress.setViewVisible(false);

        fieldPaymentTypePayee = (TCombo) getViewByFieldName(FIELD_PAYMENT_TYPE_PAYEE);
        fieldPaymentTypePayee.setIconEnabled(false);
        fieldPaymentTypeCode = (TCombo) getViewByFieldName(FIELD_PAYMENT_TYPE_CODE);
        fieldPaymentTypeCode.setIconEnabled(false);
        fieldValueDate = (TDate) getViewByFieldName(FIELD_VALUE_DATE);
        fieldValueDate.setViewVisible(false);
        fieldValueDate.setIconEnabled(false);
        fieldValueDate.setVisibleDateFormat(Format.FORMAT_STANDARD);
        fieldValueDate.setDateFormat(Format.FORMAT_SERVER);

        fieldCurrency = (TDictionaryField) getViewByFieldName(FIELD_CURRENCY);
        fieldCurrency.setViewVisible(false);
        fieldCurrency.setVisibilityFlags(3);
        fieldCurrency.setType("currency");
        fieldCurrency.setShowName(true);

        fieldAmount = (TAmount) getViewByFieldName(FIELD_AMOUNT);
        fieldPayerAccount = (TAssetPicker) getViewByFieldName(FIELD_PAYER_ACCOUNT);
        fieldPayerAccount.setCustomTitle(getContext().getString(R.string.currency_transfer_payer_account));

        // The intermediary SWIFT, name, city, country, payee bank account and its ABA/BLZ switch
        // all start hidden; the intermediary switch later shows only the SWIFT, payee bank account
        // and ABA/BLZ switch.
        fieldIntermediaryBankSwitch = (TSwitch) getViewByFieldName(FIELD_INTERMEDIARY_BANK_SWITCH);
        fieldIntermediaryBankSwitch.setIconEnabled(false);

        fieldIntermediaryBankSwift = (TAutoCompleteDictionaryField) getViewByFieldName(FIELD_INTERMEDIARY_BANK_SWIFT);
        fieldIntermediaryBankSwift.setVisibilityFlags(3);
        fieldIntermediaryBankSwift.setType("swift");
        fieldIntermediaryBankSwift.setViewVisible(false);
        // Free-text and SWIFT fields get checkLanguage on every change, so non-Latin letters are
        // stripped as the user types.
        fieldIntermediaryBankSwift.addValueChangedListener(newValue -> checkLanguage(newValue, fieldIntermediaryBankSwift));
        fieldIntermediaryBankName = (TEdit) getViewByFieldName(FIELD_INTERMEDIARY_BANK_NAME);
        fieldIntermediaryBankName.setViewVisible(false);
        fieldIntermediaryBankName.setIconEnabled(false);
        fieldIntermediaryBankName.setEnabled(false);
        fieldIntermediaryBankName.setViewVisible(false);
        fieldIntermediaryBankCity = (TEdit) getViewByFieldName(FIELD_INTERMEDIARY_BANK_CITY);
        fieldIntermediaryBankCity.setViewVisible(false);
        fieldIntermediaryBankCity.setIconEnabled(false);
        fieldIntermediaryBankCity.setViewVisible(false);
        fieldIntermediaryBankCountry = (TEdit) getViewByFieldName(FIELD_INTERMEDIARY_BANK_COUNTRY);
        fieldIntermediaryBankCountry.setViewVisible(false);
        // The payee bank account sits among the intermediary fields and is shown, hidden and sent
        // together with them.
        fieldPayeeBankAccount = (TEdit) getViewByFieldName(FIELD_PAYEE_BANK_ACCOUNT);
        fieldPayeeBankAccount.setIconEnabled(false);
        fieldPayeeBankAccount.setViewVisible(false);
        fieldPayeeBankAccount.addValueChangedListener(newValue -> checkLanguage(newValue, fieldPayeeBankAccount));

        fieldIntermediaryBankAbaBlz = (TSelectAndEdit) getViewByFieldName(FIELD_INTERMEDIARY_BANK_ABA_BLZ);
        fieldIntermediaryBankAbaBlz.setIconEnabled(false);
        fieldIntermediaryBankAbaBlz.setViewVisible(false);
        fieldIntermediaryBankAbaBlz.addValueChangedListener(newValue -> checkLanguage(newValue, fieldIntermediaryBankAbaBlz));

        fieldIntermediaryBankAbaBlzSwitch = (TSwitch) getViewByFieldName(FIELD_INTERMEDIARY_BANK_ABA_BLZ_SWITCH);
        fieldIntermediaryBankAbaBlzSwitch.setIconEnabled(false);
        fieldIntermediaryBankAbaBlzSwitch.setViewVisible(false);
        fieldIntermediaryBankAbaBlzSwitch.addValueChangedListener(newValue -> {
        });

        // The payee SWIFT is the one bank field visible from the start; name, city and country
        // below are hidden and filled from its selection.
        fieldPayeeBankSwift = (TAutoCompleteDictionaryField) getViewByFieldName(FIELD_PAYEE_BANK_SWIFT);
        fieldPayeeBankSwift.setVisibilityFlags(3);
        fieldPayeeBankSwift.setType("swift");
        fieldPayeeBankSwift.addValueChangedListener(newValue -> checkLanguage(newValue, fieldPayeeBankSwift));
        // Name and city are disabled because dispatchValueChanged writes them from the chosen
        // SWIFT entry.
        fieldPayeeBankName = (TEdit) getViewByFieldName(FIELD_PAYEE_BANK_NAME);
        fieldPayeeBankName.setViewVisible(false);
        fieldPayeeBankName.setIconEnabled(false);
        fieldPayeeBankName.setEnabled(false);
        fieldPayeeBankCity = (TEdit) getViewByFieldName(FIELD_PAYEE_BANK_CITY);
        fieldPayeeBankCity.setViewVisible(false);
        fieldPayeeBankCity.setIconEnabled(false);
        fieldPayeeBankCity.setEnabled(false);
        fieldPayeeBankCountry = (TDictionaryField) getViewByFieldName(FIELD_PAYEE_BANK_COUNTRY);
        fieldPayeeBankCountry.setViewVisible(false);
        fieldPayeeBankCountry.setVisibilityFlags(3);
        fieldPayeeBankCountry.setType("country");
        fieldPayeeBankCountry.setShowName(true);

        fieldPayeeBankAbaBlz = (TSelectAndEdit) getViewByFieldName(FIELD_PAYEE_BANK_ABA_BLZ);
        fieldPayeeBankAbaBlz.setIconEnabled(false);
        fieldPayeeBankAbaBlz.setViewVisible(false);
        // Kept local: its value is only handled by name in dispatchValueChanged, where it toggles
        // the ABA/BLZ field.
        TSwitch payeeBankAbaBlzSwitch = (TSwitch) getViewByFieldName(FIELD_PAYEE_BANK_ABA_BLZ_SWITCH);
        payeeBankAbaBlzSwitch.setIconEnabled(false);
        fieldPayeeIban = (TEdit) getViewByFieldName(FIELD_PAYEE_IBAN);
        fieldPayeeIban.setIconEnabled(false);
        fieldPayeeIban.addValueChangedListener(newValue -> checkLanguage(newValue, fieldPayeeIban));
        fieldPayeeName = (TEdit) getViewByFieldName(FIELD_PAYEE_NAME);
        fieldPayeeName.setIconEnabled(false);
        fieldPayeeName.addValueChangedListener(newValue -> checkLanguage(newValue, fieldPayeeName));
        fieldPayeeAddress = (TEdit) getViewByFieldName(FIELD_PAYEE_ADDRESS);
        fieldPayeeAddress.setIconEnabled(false);
        fieldPayeeAddress.addValueChangedListener(newValue -> checkLanguage(newValue, fieldPayeeAddress));
        fieldPurpose = (TEdit) getViewByFieldName(FIELD_PURPOSE);
        fieldPurpose.setIconEnabled(false);
        fieldPurpose.addValueChangedListener(newValue -> checkLanguage(newValue, fieldPurpose));
        fieldAdditionalInfo = (TEdit) getViewByFieldName(FIELD_ADDITIONAL_INFO);
        fieldAdditionalInfo.setIconEnabled(false);
        fieldAdditionalInfo.addValueChangedListener(newValue -> checkLanguage(newValue, fieldAdditionalInfo));

        // The fee account stays hidden until the fee payer combo is set to "payer".
        fieldFeePayer = (TCombo) getViewByFieldName(FIELD_FEE_PAYER);
        fieldFeePayer.setIconEnabled(false);
        fieldFeeAccount = (TAssetPicker) getViewByFieldName(FIELD_FEE_ACCOUNT);
        fieldFeeAccount.setCustomTitle(getContext().getString(R.string.currency_transfer_fee_account));
        fieldFeeAccount.setViewVisible(false);
        TSwitch additionalInfoSwitch = (TSwitch) getViewByFieldName(FIELD_ADDITIONAL_INFO_SWITCH);
        additionalInfoSwitch.setIconEnabled(false);

        fieldAttachments = (TAttachmentsField) getViewByFieldName(FIELD_ATTACHMENTS);
        fieldAbsFee = (TSwitch) getViewByFieldName(FIELD_ABS_FEE);
        fieldAbsFee.setIconEnabled(false);

        // A missing key falls back to "false", which gives the collapsed layout.
        String value = mDefaultValues.getString(SHOULD_EXPAND, String.valueOf(false));
        if (String.valueOf(false).equals(value)) {
            // mBlockViews is keyed by block number as passed to addBlock; blocks -1 and 0 are not
            // touched here and remain visible.
            TemplateViewBlock block1 = mBlockViews.get(1);
            TemplateViewBlock block2 = mBlockViews.get(2);
            TemplateViewBlock block3 = mBlockViews.get(3);
            TemplateViewBlock block4 = mBlockViews.get(4);
            TemplateViewBlock block5 = mBlockViews.get(5);

            block1.setBlockVisible(true);
            block2.setBlockVisible(false);
            block3.setBlockVisible(false);
            block4.setBlockVisible(false);
            block5.setBlockVisible(false);
        } else {
            // Expanded start: the counter jumps to the final step, so the next canCreatePayment
            // call already checks readiness.
            currentBlock = 3;
        }
    }

    /**
     * Empty input is ignored. Otherwise the value is compared with its copy after removing every
     * pattern match; an unchanged value clears the error.
     */
    private void checkLanguage(String value, TemplateView field) {
        if (TextUtils.isEmpty(value)) return;

        // Example: "Acme Банк 12" becomes "Acme  12", which differs from the input, so the cleaned
        // text is written back and an error is shown.
        String matchString = pattern.matcher(value).replaceAll("");
        if (TextUtils.equals(value, matchString)) {
            field.clearError();
        } else {
            // The same disable, write, enable pattern is used for every programmatic write to a
            // field in this class.
            field.setUpdaterEnabled(false);
            field.setValue(matchString);
            field.setUpdaterEnabled(true);
            field.showError(getContext().getString(R.string.currency_transfer_language_error));
        }
    }

    /**
     * Handles the field-specific side effects before passing the change on to the base class; the
     * two SWIFT cases can return early and then skip the base call.
     */
    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        switch (fieldName) {
            case FIELD_PAYER_ACCOUNT:
                // The fee account defaults to the payer account only while the fee account has no
                // value of its own.
                if (fieldFeeAccount.getCurrentValue() == null) {
                    fieldFeeAccount.setSelectedAsset(fieldPayerAccount.getSelectedAsset());
                }
                // The transfer currency follows the currency of the chosen payer account, which in
                // turn sets the amount field's currency through the FIELD_CURRENCY case.
                if (fieldPayerAccount.getCurrentValue() != null) {
                    fieldCurrency.setValue(((Asset) fieldPayerAccount.getCurrentValue()).currency());
                }
                break;

            case FIELD_CURRENCY:
                if (fieldAmount != null && fieldCurrency.getSelected() != null)
                    fieldAmount.setCurrency(((CurrencyDictionary) fieldCurrency.getSelected()).getCurrency());
                break;

            case FIELD_INTERMEDIARY_BANK_COUNTRY:
                // Any dispatched change of the intermediary country text drops the looked-up code.
                intermediaryBankCountryCode = null;
                break;

            case FIELD_PAYEE_BANK_SWIFT:
                // Typing that matches no dictionary entry returns here, so
                // super.dispatchValueChanged is not called for that change.
                if (fieldPayeeBankSwift.getSelected() == null) return;
                // Details are filled only when the typed text equals the id of the selected entry,
                // i.e. a complete SWIFT code was chosen; a partial text leaves name and city
                // untouched.
                if (fieldPayeeBankSwift.getCurrentValue().equals(fieldPayeeBankSwift.getSelected().getId())) {
                    if (fieldPayeeBankName != null)
                        fieldPayeeBankName.setValue(fieldPayeeBankSwift.getSelected().getName());
                    if (fieldPayeeBankCity != null)
                        fieldPayeeBankCity.setValue(((SwiftDictionary) fieldPayeeBankSwift.getSelected()).getCityHeading());
                    // The country arrives later through onCountryLoaded with this field name; a
                    // newer SWIFT choice cancels the older lookup.
                    addPayeeSubscription(presenter.getCountryBySwift(value, fieldName));

                }
                break;

            case FIELD_INTERMEDIARY_BANK_SWIFT:
                if (fieldIntermediaryBankSwift.getSelected() == null) return;
                if (fieldIntermediaryBankSwift.getCurrentValue().equals(fieldIntermediaryBankSwift.getSelected().getId())) {
                    if (fieldIntermediaryBankName != null)
                        fieldIntermediaryBankName.setValue(fieldIntermediaryBankSwift.getSelected().getName());
                    if (fieldIntermediaryBankCity != null)
                        fieldIntermediaryBankCity.setValue(((SwiftDictionary) fieldIntermediaryBankSwift.getSelected()).getCityHeading());
                    // Goes through the overridden addSubscription, which stores the intermediary
                    // lookup separately from the payee one.
                    addSubscription(presenter.getCountryBySwift(value, fieldName));
                }
                break;

            case FIELD_FEE_PAYER:
                // Example: "PAYER" or "payer" shows the fee account; any other value, including
                // null, hides it.
                fieldFeeAccount.setViewVisible("payer".equalsIgnoreCase(value));
                break;

            case FIELD_ADDITIONAL_INFO_SWITCH:
                // Block 4 (additional info, fee payer, fee account, attachments) is revealed only
                // by this switch, never by canCreatePayment.
                mBlockViews.get(4).setBlockVisible(Boolean.parseBoolean(value));
                break;
            case FIELD_PAYEE_BANK_ABA_BLZ_SWITCH:
                fieldPayeeBankAbaBlz.setViewVisible(Boolean.parseBoolean(value));
                break;
            case FIELD_INTERMEDIARY_BANK_ABA_BLZ_SWITCH:
                fieldIntermediaryBankAbaBlz.setViewVisible(Boolean.parseBoolean(value));
                break;
            case FIELD_INTERMEDIARY_BANK_SWITCH:
                // A value other than "true" (ignoring case) hides the fields, because
                // Boolean.parseBoolean returns false for it.
                boolean visible = Boolean.parseBoolean(value);
                fieldIntermediaryBankSwift.setViewVisible(visible);
                fieldPayeeBankAccount.setViewVisible(visible);
                fieldIntermediaryBankAbaBlzSwitch.setViewVisible(visible);
                break;
            case FIELD_ABS_FEE:
                // Turning the switch on sends the current request fields to the presenter for a
                // fee quote; turning it off re-enables the form that onAbsFeeLoaded locked.
                if (Boolean.parseBoolean(value)) {
                    addAbsFeeSubscription(presenter.currencyTransferFee(getRequestFields()));
                } else {
                    setUserInteractionEnabled(true);
                }
                break;

        }
        super.dispatchValueChanged(fieldName, value);
    }

    /**
     * Called by the presenter with the field name passed to getCountryBySwift, so the result is
     * routed to the bank that asked for it.
     */
    void onCountryLoaded(CountryDictionary c, String fieldName) {
        if (FIELD_INTERMEDIARY_BANK_SWIFT.equals(fieldName)) {
            // Drops the preset country so the looked-up one replaces it.
            if (mDefaultValues.containsKey(FIELD_INTERMEDIARY_BANK_COUNTRY)) {
                mDefaultValues.remove(FIELD_INTERMEDIARY_BANK_COUNTRY);
            }
            fieldIntermediaryBankCountry.setUpdaterEnabled(false);
            fieldIntermediaryBankCountry.setValue(c.getName());
            fieldIntermediaryBankCountry.setUpdaterEnabled(true);
            // Kept apart from the displayed text because the intermediary country field is a plain
            // edit that holds only the name.
            intermediaryBankCountryCode = c.getId();

            // Example hint: a bank "Alpha Bank" in country "DE"/"Germany" with city "Berlin" reads
            // "Alpha Bank, DE, Germany,\nBerlin, " followed by the address. It reads the current
            // SWIFT selection again, so a selection must still exist.
            String newHint = String.format("%s, %s, %s,\n%s, %s", fieldIntermediaryBankSwift.getSelected().getName(), c.getId(), c.getName(),
                    ((SwiftDictionary) fieldIntermediaryBankSwift.getSelected()).getCityHeading(), ((SwiftDictionary) fieldIntermediaryBankSwift.getSelected()).getAddress());
            fieldIntermediaryBankSwift.setHint(newHint);
        } else if (FIELD_PAYEE_BANK_SWIFT.equals(fieldName)) {
            // The payee country is a dictionary field, so it receives the whole entry and its id
            // is read back in getRequestFields.
            fieldPayeeBankCountry.setValue(c);

            String newHint = String.format("%s, %s, %s,\n%s, %s", fieldPayeeBankSwift.getSelected().getName(), c.getId(), c.getName(),
                    ((SwiftDictionary) fieldPayeeBankSwift.getSelected()).getCityHeading(), ((SwiftDictionary) fieldPayeeBankSwift.getSelected()).getAddress());
            fieldPayeeBankSwift.setHint(newHint);
        }
        // Dismisses the dialog only if the other lookup has finished as well.
        hideProgress();
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest object = new PetitionsSaveRequest();
        object.itemCode = PETITION_CODE;

        object.petitionId = getPaymentId();
        object.fields = getRequestFields();

        // The attachments list is left unset when there are none; otherwise each attachment is
        // reduced to its uid.
        if (!fieldAttachments.getAttachmentsList().isEmpty()) {
            object.attachments = new ArrayList<>();
            object.attachments.addAll(I.of(fieldAttachments.getAttachmentsList())
                    .map(r -> new AttachmentInfo(r.uid))
                    .toList());
        }

        return object;
    }

    /**
     * Reads the current state of the views into the request map. Fields that are hidden are still
     * included, except the intermediary group, which depends on its switch.
     */
    private HashMap<String, Object> getRequestFields() {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put(FIELD_VALUE_DATE, fieldValueDate.getValue());
        fields.put(FIELD_AMOUNT, fieldAmount.getAmount());
        fields.put(FIELD_CUSTOMER_NAME, fieldCustomerName.getValue());
        fields.put(FIELD_ADDRESS, fieldAddress.getValue());
        fields.put(FIELD_PAYMENT_TYPE_CODE, fieldPaymentTypeCode.getValue());
        fields.put(FIELD_PAYMENT_TYPE_PAYEE, fieldPaymentTypePayee.getValue());

        // The account number is sent, not the asset itself; with no selection the key is omitted.
        Asset payerAccount = fieldPayerAccount.getSelectedAsset();
        if (payerAccount != null) {
            fields.put(FIELD_PAYER_ACCOUNT, payerAccount.accountNumber());
        }

        // Currency and rate keys appear only when a dictionary entry is selected, not merely
        // typed.
        if (fieldCurrency.getSelected() != null) {
            String currency = ((CurrencyDictionary) fieldCurrency.getSelected()).getCurrency();
            fields.put(FIELD_CURRENCY, currency);
            if (payerAccount != null) {
                String payerCurrency = payerAccount.currency();
                boolean hasPayerCurrency = !TextUtils.isEmpty(payerCurrency);
                // The rate is requested for 1.0 unit of the payer currency in the transfer
                // currency. If the converter finds no rate, no rate keys are sent at all.
                if (hasPayerCurrency && !TextUtils.equals(payerCurrency, currency)) {
                    RateConverter.Result result = genericRateConverter.convert(payerCurrency, currency, 1.0, true);
                    if (result.rate != null) {
                        fields.put("standardRate", true);
                        fields.put("rate", result.rate.value);
                        fields.put("scale", result.rate.scale);
                    }
                } else {
                    // Same currency or an unknown payer currency: no conversion, sent as a rate of
                    // 0 with scale 1 and standardRate false.
                    fields.put("standardRate", false);
                    fields.put("rate", 0);
                    fields.put("scale", 1);
                }
            }
        }

        // With the switch off none of the intermediary keys, nor the payee bank account, are sent,
        // even if those fields still hold text.
        if (fieldIntermediaryBankSwitch.getCurrentValue()) {
            fields.put(FIELD_INTERMEDIARY_BANK_SWIFT, fieldIntermediaryBankSwift.getValue());
            fields.put(FIELD_INTERMEDIARY_BANK_NAME, fieldIntermediaryBankName.getValue());
            fields.put(FIELD_INTERMEDIARY_BANK_CITY, fieldIntermediaryBankCity.getValue());
            fields.put(FIELD_INTERMEDIARY_BANK_COUNTRY, fieldIntermediaryBankCountry.getValue());

            fields.put(FIELD_PAYEE_BANK_ACCOUNT, fieldPayeeBankAccount.getValue());


            // The code is sent only after a successful lookup that was not followed by a manual
            // country edit.
            if (!TextUtils.isEmpty(intermediaryBankCountryCode)) {
                fields.put(INTERMEDIARY_BANK_COUNTRY_CODE, intermediaryBankCountryCode);
            }
            // The edit value goes under ...Aba or ...Blz by the selected type; an empty type sends
            // neither key.
            if (!TextUtils.isEmpty(fieldIntermediaryBankAbaBlz.getSelectValue())) {
                if (ABA.equalsIgnoreCase(fieldIntermediaryBankAbaBlz.getSelectValue())) {
                    fields.put("intermediaryBankAba", fieldIntermediaryBankAbaBlz.getEditValue());
                } else if (BLZ.equalsIgnoreCase(fieldIntermediaryBankAbaBlz.getSelectValue())) {
                    fields.put("intermediaryBankBlz", fieldIntermediaryBankAbaBlz.getEditValue());
                }
            }
        }

        fields.put(FIELD_PAYEE_BANK_SWIFT, fieldPayeeBankSwift.getValue());
        fields.put(FIELD_PAYEE_BANK_NAME, fieldPayeeBankName.getValue());
        fields.put(FIELD_PAYEE_BANK_CITY, fieldPayeeBankCity.getValue());
        // Name and id are both taken from the selected dictionary entry; without a selection both
        // keys are left out.
        Dictionable country = fieldPayeeBankCountry.getSelected();
        if (country != null) {
            fields.put(FIELD_PAYEE_BANK_COUNTRY, country.getName());
            fields.put(PAYEE_BANK_COUNTRY_CODE, country.getId());
        }

        if (!TextUtils.isEmpty(fieldPayeeBankAbaBlz.getSelectValue())) {
            if (ABA.equalsIgnoreCase(fieldPayeeBankAbaBlz.getSelectValue())) {
                fields.put("payeeBankAba", fieldPayeeBankAbaBlz.getEditValue());
            } else if (BLZ.equalsIgnoreCase(fieldPayeeBankAbaBlz.getSelectValue())) {
                fields.put("payeeBankBlz", fieldPayeeBankAbaBlz.getEditValue());
            }
        }

        fields.put(FIELD_PAYEE_NAME, fieldPayeeName.getValue());
        fields.put(FIELD_PAYEE_ADDRESS, fieldPayeeAddress.getValue());
        fields.put(FIELD_PAYEE_IBAN, fieldPayeeIban.getValue());
        fields.put(FIELD_PURPOSE, fieldPurpose.getValue());
        fields.put(FIELD_ADDITIONAL_INFO, fieldAdditionalInfo.getValue());

        fields.put(FIELD_FEE_PAYER, fieldFeePayer.getValue());
        // The fee currency is taken from the fee asset, so it can differ from the transfer
        // currency.
        Asset feeAccount = fieldFeeAccount.getSelectedAsset();
        if (feeAccount != null) {
            fields.put(FIELD_FEE_ACCOUNT, feeAccount.accountNumber());
            fields.put("feeCurrency", feeAccount.currency());
        }

        // The fee switch state is nested under additionalData instead of sitting at the top level
        // of the map.
        HashMap<String, Object> additionalData = new HashMap<>();
        additionalData.put(FIELD_ABS_FEE, fieldAbsFee.getCurrentValue());
        fields.put("additionalData", additionalData);
        return fields;
    }

    @Override
    public Collection<String> getInfoFieldsNames() {
        return Collections.emptyList();
    }

    @Override
    public void addSubscription(Subscription s) {
        if (intermediarySubscription != null && !intermediarySubscription.isUnsubscribed()) {
            intermediarySubscription.unsubscribe();
        }
        intermediarySubscription = s;
    }

    /**
     * Same replace-and-cancel rule as addSubscription, kept apart so a payee lookup does not
     * cancel an intermediary one.
     */
    private void addPayeeSubscription(Subscription s) {
        if (payeeSubscription != null && !payeeSubscription.isUnsubscribed()) {
            payeeSubscription.unsubscribe();
        }
        payeeSubscription = s;
    }

    /**
     * A second fee request cancels the first while it is still running.
     */
    private void addAbsFeeSubscription(Subscription s) {
        if (absFeeSubscription != null && !absFeeSubscription.isUnsubscribed()) {
            absFeeSubscription.unsubscribe();
        }
        absFeeSubscription = s;
    }

    /**
     * A fee quote locks every block except the fee switch block, so the quoted values cannot
     * change without turning the switch off first.
     */
    void onAbsFeeLoaded() {
        for (Map.Entry<Integer, TemplateViewBlock> next : mBlockViews.entrySet()) {
            if (next.getKey() != 5) {
                next.getValue().setUserInteractionEnabled(false);
            }
        }
        hideProgress();
    }

    /**
     * The switch is turned back off without running the FIELD_ABS_FEE case, then the message is
     * shown like any other error.
     */
    void onAbsFeeError(String msg) {
        fieldAbsFee.setUpdaterEnabled(false);
        fieldAbsFee.setValue(false);
        fieldAbsFee.setUpdaterEnabled(true);
        onError(msg);
    }

    @Override
    public void removeSubscription(Subscription s) {
        clearSubscriptions();
    }

    @Override
    public void clearSubscriptions() {
        if (payeeSubscription != null) {
            if (!payeeSubscription.isUnsubscribed()) payeeSubscription.unsubscribe();
            payeeSubscription = null;
        }
        if (intermediarySubscription != null) {
            if (!intermediarySubscription.isUnsubscribed()) intermediarySubscription.unsubscribe();
            intermediarySubscription = null;
        }
    }

    @Override
    public void onError(String msg) {
        hideProgress();
        Singletoast.show(getContext(), msg);
    }

    /**
     * One call per step. Collapsed start: first call sets currentBlock to 2 and shows block 2;
     * second call moves to 3 and shows blocks 3 and 5; later calls check readiness. It returns
     * true only at the final step with the fee switch on and no request pending.
     */
    public boolean canCreatePayment() {
        if (currentBlock == CREATE_PAYMENT_BLOCK) {
            // Without a fee quote the payment cannot be created.
            if (!fieldAbsFee.getCurrentValue()) {
                return false;
            }
            // All three subscriptions must be absent or finished to proceed.
            if ((payeeSubscription == null || payeeSubscription.isUnsubscribed()) && (intermediarySubscription == null || intermediarySubscription.isUnsubscribed())) {
                if (absFeeSubscription == null || absFeeSubscription.isUnsubscribed()) {
                    return true;
                }
            }
            // A pending request shows a progress dialog the user cannot cancel; hideProgress
            // closes it when the lookups finish.
            if (progressDialog == null) {
                progressDialog = PmProgressDialog.fromContext(getContext());
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            // From the collapsed start the counter skips 1, because block 1 is already visible.
            if (currentBlock == 0) {
                currentBlock = 2;
                TemplateViewBlock block = mBlockViews.get(currentBlock);
                block.setBlockVisible(true);
            } else {
                currentBlock++;
                TemplateViewBlock block = mBlockViews.get(currentBlock);
                block.setBlockVisible(true);
                // Reaching the final step also reveals the fee switch block.
                if (currentBlock == CREATE_PAYMENT_BLOCK) {
                    block = mBlockViews.get(ABS_FEE_BLOCK);
                    block.setBlockVisible(true);
                }
            }
        }
        // Every step that only reveals blocks or waits for a request ends here.
        return false;
    }

    @Override
    public boolean validateFields() {
        boolean valid = true;

        if (TextUtils.isEmpty(fieldPaymentTypePayee.getValue())) {
            fieldPaymentTypePayee.setError(R.string.payments_error_required);
            valid = false;
        } else {
            fieldPaymentTypePayee.clearError();
        }

        if (TextUtils.isEmpty(fieldPaymentTypeCode.getValue())) {
            fieldPaymentTypeCode.setError(R.string.payments_error_required);
            valid = false;
        } else {
            fieldPaymentTypeCode.clearError();
        }

        if (TextUtils.isEmpty(fieldPayerAccount.getValue())) {
            fieldPayerAccount.setError(R.string.payments_error_required);
            valid = false;
        } else {
            fieldPayerAccount.clearError();
        }

        if (TextUtils.isEmpty(fieldAmount.getValue())) {
            fieldAmount.setError(R.string.payments_error_required);
            valid = false;
        } else {
            fieldAmount.clearError();
        }

        // The payee SWIFT needs a selected dictionary entry; typed text alone fails.
        if (fieldPayeeBankSwift.getSelected() == null) {
            fieldPayeeBankSwift.setError(getContext().getString(R.string.payments_error_required));
            valid = false;
        } else {
            fieldPayeeBankSwift.clearError();
        }

        if (TextUtils.isEmpty(fieldPayeeIban.getValue())) {
            fieldPayeeIban.setError(R.string.payments_error_required);
            valid = false;
        } else {
            fieldPayeeIban.clearError();
        }

        if (fieldIntermediaryBankSwitch.getCurrentValue()) {

            // The intermediary SWIFT is required only while its switch is on, and only a null
            // value fails here.
            if (fieldIntermediaryBankSwift.getCurrentValue() == null) {
                fieldIntermediaryBankSwift.setError(getContext().getString(R.string.payments_error_required));
                valid = false;
            } else {
                fieldIntermediaryBankSwift.clearError();
            }
        }

        if (TextUtils.isEmpty(fieldPayeeName.getValue())) {
            fieldPayeeName.setError(R.string.payments_error_required);
            valid = false;
        } else {
            fieldPayeeName.clearError();
        }

        if (TextUtils.isEmpty(fieldPayeeAddress.getValue())) {
            fieldPayeeAddress.setError(R.string.payments_error_required);
            valid = false;
        } else {
            fieldPayeeAddress.clearError();
        }

        if (TextUtils.isEmpty(fieldPurpose.getValue())) {
            fieldPurpose.setError(R.string.payments_error_required);
            valid = false;
        } else {
            fieldPurpose.clearError();
        }

        // A hidden fee account is not validated, so its stale errors are not cleared either.
        if (fieldFeeAccount.isViewVisible()) {
            if (TextUtils.isEmpty(fieldFeeAccount.getValue())) {
                fieldFeeAccount.setError(R.string.payments_error_required);
                valid = false;
            } else {
                fieldFeeAccount.clearError();
            }
        }

        return valid;
    }

    /**
     * Maps a server error code to the view that should show it by turning snake_case into the
     * camelCase field names used here, then asks the base class for that name.
     */
    @Override
    public TemplateView getFieldByErrorCode(String errorCode) {
        // Codes that start with "payee_intermediary" first lose that leading "payee_", so that
        // "payee_intermediary_bank_swift" names the field "intermediaryBankSwift".
        if (errorCode.startsWith("payee_intermediary")) {
            errorCode = errorCode.replaceFirst("payee_", "");
        }
        // snake_case error code to camelCase field name
        int i = errorCode.indexOf("_");
        // Trace for "payee_bank_swift": first underscore at 5 gives "payeeBank_swift", the next
        // search from 5 finds 9 and gives "payeeBankSwift", then the search returns -1 and the
        // loop ends.
        while (i >= 0) {
            errorCode = errorCode.replaceFirst("_[a-zA-Z]{1}", errorCode.substring(i + 1, i + 2).toUpperCase());
            i = errorCode.indexOf("_", i);
        }
        // The base class resolves the converted name; codes for names not in this form resolve as
        // the base class decides.
        return super.getFieldByErrorCode(errorCode);
    }

    /**
     * The fee subscription is not checked here, so a pending fee request alone does not keep the
     * dialog open once a callback calls this.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (payeeSubscription == null || payeeSubscription.isUnsubscribed()) {
                if (intermediarySubscription == null || intermediarySubscription.isUnsubscribed()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * The fee quote is held by the presenter; this and getAbsFeeCurrency just read it back.
     */
    public BigDecimal getAbsFeeAmount() {
        return presenter.getAbsFeeAmount();
    }

    public String getAbsFeeCurrency() {
        return presenter.getAbsFeeCurrency();
    }

    /**
     * This model provides no edit-template request; callers receive null.
     */
    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    /**
     * Collects the combo items, asset lists and rates; values that are never set are passed on as
     * null.
     */
    public static class Builder extends AbstractTemplateModel.Builder<CurrencyTransferModel> {

        /**
         * Items for the fee payer, payee type and payment type combos, passed unchanged to
         * addComboNoKey.
         */
        private List<TemplateControl.Item> feePayerItems;
        private List<TemplateControl.Item> payeeTypeCodes;
        private List<TemplateControl.Item> paymentTypeCodes;
        private List<Asset<?>> fromAssets;
        private List<Asset<?>> feeAssets;
        /**
         * Both rate lists go only into the RateConverter built in build().
         */
        private List<Rate> rates;
        private List<Map<String, String>> ratesMap;

        public Builder(Context context) {
            super(context);
        }

        public void setFeePayerItems(List<TemplateControl.Item> feePayerItems) {
            this.feePayerItems = feePayerItems;
        }

        public void setPayeeTypeCodes(List<TemplateControl.Item> payeeTypeCodes) {
            this.payeeTypeCodes = payeeTypeCodes;
        }

        public void setPaymentTypeCodes(List<TemplateControl.Item> paymentTypeCodes) {
            this.paymentTypeCodes = paymentTypeCodes;
        }

        public void setFromAssets(List<Asset<?>> fromAssets) {
            this.fromAssets = fromAssets;
        }

        public void setFeeAssets(List<Asset<?>> feeAssets) {
            this.feeAssets = feeAssets;
        }

        public void setRates(List<Rate> rates) {
            this.rates = rates;
        }

        public void setRatesMap(List<Map<String, String>> ratesMap) {
            this.ratesMap = ratesMap;
        }

        /**
         * Lays out blocks -1 to 5 in the order the model relies on: mBlockViews keys,
         * CREATE_PAYMENT_BLOCK and ABS_FEE_BLOCK must match the numbers given to addBlock here.
         */
        @Override
        public CurrencyTransferModel build() {
            // One item list shared by the payee and intermediary ABA/BLZ selectors.
            final ArrayList<TemplateControl.Item> abaBlzItems = new ArrayList<TemplateControl.Item>() {{
                add(new TemplateControl.Item(ABA, ABA));
                add(new TemplateControl.Item(BLZ, BLZ));
            }};

            // Block -1 holds the info text and payment type combos, 0 the value date and currency,
            // 1 the sender, 2 the beneficiary and intermediary banks, 3 payee details, 4 optional
            // extras and fees, 5 the fee switch, whose label is read from defaultValues.
            final TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(-1)
                    .addDiv(FIELD_INFO, R.string.currency_transfer_info_title, R.string.currency_transfer_info)
                    .addComboNoKey(FIELD_PAYMENT_TYPE_PAYEE, R.string.currency_transfer_payment_type_payee, payeeTypeCodes)
                    .addComboNoKey(FIELD_PAYMENT_TYPE_CODE, R.string.currency_transfer_payment_type_code, paymentTypeCodes)
                    .buildBlock()
                    .addBlock(0, null)
                    .addDate(FIELD_VALUE_DATE, R.string.currency_transfer_value_date, 0)
                    .addDictionaryField(FIELD_CURRENCY, R.string.currency_transfer_currency, 0, null)
                    .buildBlock()
                    .addBlock(1, "Отправитель")
                    .addMultilineEdit(FIELD_CUSTOMER_NAME, R.string.currency_transfer_customer_name, 0, null)
                    .addMultilineEdit(FIELD_ADDRESS, R.string.currency_transfer_customer_address, 0, null)
                    .addAccountCombo(FIELD_PAYER_ACCOUNT, R.string.currency_transfer_payer_account)
                    .addAmountEdit(FIELD_AMOUNT, R.string.currency_transfer_amount, 0)
                    .buildBlock()

                    .addBlock(2, "Получатель / Бенефициар")
                    .addSwiftAutoCompleteField(FIELD_PAYEE_BANK_SWIFT, R.string.currency_transfer_payee_bank_swift, 0, null)
                    .addMultilineEdit(FIELD_PAYEE_BANK_NAME, R.string.currency_transfer_payee_bank_name, 0, null)
                    .addMultilineEdit(FIELD_PAYEE_BANK_CITY, R.string.currency_transfer_payee_bank_city, 0)
                    .addDictionaryField(FIELD_PAYEE_BANK_COUNTRY, R.string.currency_transfer_payee_bank_country, 0, null)
                    .addEdit(FIELD_PAYEE_IBAN, R.string.currency_transfer_payee_iban_account, 0)
                    .addSwitch(FIELD_PAYEE_BANK_ABA_BLZ_SWITCH, R.string.currency_transfer_payee_aba_blz)
                    .addSelectAndEdit(FIELD_PAYEE_BANK_ABA_BLZ, 0, 0, abaBlzItems, null)
                    .addSwitch(FIELD_INTERMEDIARY_BANK_SWITCH, R.string.currency_transfer_intermediary_bank_switch)
                    .addSwiftAutoCompleteField(FIELD_INTERMEDIARY_BANK_SWIFT, R.string.currency_transfer_intermediary_bank_swift, 0, null)
                    .addMultilineEdit(FIELD_INTERMEDIARY_BANK_NAME, R.string.currency_transfer_intermediary_bank_name, 0, null)
                    .addMultilineEdit(FIELD_INTERMEDIARY_BANK_CITY, R.string.currency_transfer_intermediary_bank_city, 0)
                    .addEdit(FIELD_INTERMEDIARY_BANK_COUNTRY, R.string.currency_transfer_intermediary_bank_country, 0, null)
                    .addEdit(FIELD_PAYEE_BANK_ACCOUNT, R.string.currency_transfer_payee_iban_account, 0)
                    .addSwitch(FIELD_INTERMEDIARY_BANK_ABA_BLZ_SWITCH, R.string.currency_transfer_intermediary_aba_blz)
                    .addSelectAndEdit(FIELD_INTERMEDIARY_BANK_ABA_BLZ, 0, 0, abaBlzItems, null)
                    .buildBlock()

                    .addBlock(3, null)
                    .addMultilineEdit(FIELD_PAYEE_NAME, R.string.currency_transfer_payee_name, 0, null)
                    .addMultilineEdit(FIELD_PAYEE_ADDRESS, R.string.currency_transfer_payee_address, 0, null)
                    .addMultilineEdit(FIELD_PURPOSE, R.string.currency_transfer_purpose, 0, null)
                    .addSwitch(FIELD_ADDITIONAL_INFO_SWITCH, R.string.currency_transfer_additional_info_switch)
                    .buildBlock()
                    .addBlock(4, null)
                    .addMultilineEdit(FIELD_ADDITIONAL_INFO, 0, 0, null)
                    .addComboNoKey(FIELD_FEE_PAYER, R.string.currency_transfer_fee_payer, R.string.currency_transfer_fee_payer_hint, feePayerItems)
                    .addAccountCombo(FIELD_FEE_ACCOUNT, R.string.currency_transfer_fee_account)
                    .addAttachmentsField(FIELD_ATTACHMENTS, 0, 0, null)
                    .buildBlock()
                    .addBlock(5, null)
                    .addSwitch(FIELD_ABS_FEE, defaultValues.getString(FIELD_ABS_FEE))
                    .buildBlock();
            // build() runs before getBlocks and getFields are read for the model.
            builder.build();

            // A new RateConverter is made per model from the rates given to this Builder.
            return new CurrencyTransferModel(context,
                    fromAssets, feeAssets,
                    new RateConverter(rates, ratesMap),
                    builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }

}
