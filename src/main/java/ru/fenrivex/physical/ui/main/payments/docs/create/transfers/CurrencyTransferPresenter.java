/*
 * Builds and submits a currency transfer petition. loadTemplate waits for nine sources (accounts,
 * cards, rates, a transfer warning, customer info, localization, allowed fee types, available
 * currency rates and petition info) and combines them into one CurrencyTransferModel, filling
 * defaults from the launch extras and from the petition's fields. It then hands the warning and
 * the model to the fragment on the main thread. createPaymentRequest saves the model's payment
 * object, reads back the saved petition's sign form, and turns the entered values into a
 * DocumentDraft for confirmation, grouped under sender and payee headings, with an ABS fee entry.
 * The model field is set only when loadTemplate delivers, and createPaymentRequest and
 * canCreatePayment both read it, so they must not run before that.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.internal.LinkedTreeMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.params.IbankAvailableCurrencyRate;
import ru.fenrivex.physical.api.params.IsfrontPetitionCurrencyTransferFeeTypes;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.CurrencyTransferModel;
import ru.fenrivex.physical.templates.views.TAttachmentsField;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;
import ru.cytanex.apijson.upload.responses.UploadFileResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class CurrencyTransferPresenter
        extends AbstractDocumentPresenter<CurrencyTransferFragment, CurrencyTransferModel>
        implements TransferWarning {
    /**
     * Petition field keys for a payee bank code. extractDefaultValues turns either one into the
     * payeeBankAbaBlz switch, selector and edit-value triple.
     */
    private static final String FIELD_PAYEE_BANK_BLZ = "payeeBankBlz";
    private static final String FIELD_PAYEE_BANK_ABA = "payeeBankAba";

    /**
     * Same as the payee keys, for the intermediary bank's ABA/BLZ triple.
     */
    private static final String FIELD_INTERMEDIARY_BANK_BLZ = "intermediaryBankBlz";
    private static final String FIELD_INTERMEDIARY_BANK_ABA = "intermediaryBankAba";

    /**
     * Used for the transfer warning, customer info, localization, petition info and saving the
     * petition.
     */
    private final JsonApi jsonApi;
    /**
     * Supplies the allowed fee types and the available currency rate parameters, through
     * getOrLoad.
     */
    private final IsFrontParams isFrontParams;
    /**
     * Only used to fetch exchange rates for the current client type.
     */
    private final IsFrontApi isFrontApi;

    //region Lifecycle
    @Inject
    public CurrencyTransferPresenter(Session session,
                                     JsonApi jsonApi,
                                     IsFrontParams isFrontParams,
                                     IsFrontApi isFrontApi) {
        super(session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
        this.isFrontApi = isFrontApi;
    }
    //endregion

    Subscription loadTemplate(Bundle extras) {
        // The localization for "currency_transfer" supplies the ABS fee title ("agreement") and
        // the fee payer labels ("feePayerMap").
        LocalizationRequest localizationRequest = new LocalizationRequest("currency_transfer");
        localizationRequest.systemType = "isfront";

        // expand is read before the put below, so the branch uses the caller's original value.
        // Because the put changes the same bundle, a second call with that bundle takes the raw-id
        // branch.
        String templateId = extras.getString("originPetitionId");
        String expand = extras.getString("shouldExpand");

        PetitionInfoRequest petitionInfoRequest = new PetitionInfoRequest();
        petitionInfoRequest.itemCode = "currency_transfer";


        // Example: originPetitionId "42" without shouldExpand gives linkedId
        // "currency_template_42". With shouldExpand present it gives "42". With no
        // originPetitionId, linkedId is not set and shouldExpand is left alone.
        if (!TextUtils.isEmpty(templateId)) {
            // The flag is written into extras, which are later passed to putDefaultValues, so the
            // model sees it too.
            extras.putString("shouldExpand", "true");
            if (!TextUtils.isEmpty(expand)) {
                petitionInfoRequest.linkedId = templateId;
            } else {
                petitionInfoRequest.linkedId = String.format("currency_template_%s", templateId);
            }
        }

        // The client type only selects which rate set getRates returns.
        String clientType = session.isCorporate() ? "corporate" : "physical";
        // combineLatest emits only after every one of the nine sources has emitted once. Any later
        // emission from a source runs the combiner again and delivers a freshly built model. The
        // work runs on the io scheduler and the result arrives on the main thread.
        return Observable
                .combineLatest(session.accounts().firstOrLoad(false, false), session.cards().firstOrLoad(false, false),
                        isFrontApi.getRates(clientType, null, null),
                        getTransferWarning(jsonApi, "exchange"),
                        jsonApi.customerGetInfo().toObservable(),
                        jsonApi.localization(localizationRequest).toObservable(),
                        isFrontParams.getOrLoad(IsfrontPetitionCurrencyTransferFeeTypes.class),
                        isFrontParams.getOrLoad(IbankAvailableCurrencyRate.class),
                        jsonApi.getPetitionInfo(petitionInfoRequest).toObservable(),
                        (accounts, cards, rates, warning, customerInfo, localization, feeTypes, availableCurrencyRate, petitionInfo) -> {
                            // Base asset set shared by both lists below. It drops card accounts
                            // that have open cards, and deposit, transit, special transit, bonus
                            // and broker accounts.
                            I<Asset<?>> feeAssets = AssetUtils.from(accounts, cards)
                                    .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                                    .filter(AssetUtils.PREDICATE_NO_DEPOSIT_ACCOUNTS)
                                    .filter(AssetUtils.PREDICATE_NO_TRANSIT_ACCOUNTS)
                                    .filter(AssetUtils.PREDICATE_NO_SPECIAL_TRANSIT_ACCOUNTS)
                                    .filter(AssetUtils.PREDICATE_NO_BONUS_ACCOUNTS)
                                    .filter(AssetUtils.PREDICATE_NO_BROKER_ACCOUNTS);
                            // The open cards left in the base set. This list is the one passed to
                            // setFeeAssets.
                            List<Asset<?>> fromAssets = feeAssets.filter(AssetUtils.PREDICATE_OPEN_CARDS)
                                    .toList();


                            // Non-card assets that also pass the RUB-out, only-account-transfer
                            // and allowOut filters. This list is passed to setFromAssets as the
                            // payer sources.
                            List<Asset<?>> availableFromAssets = feeAssets.filter(asset -> !(asset instanceof CardAsset))
                                    .filter(AssetUtils.PREDICATE_NO_RUB_OUT)
                                    .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                                    .filter(Asset::allowOut)
                                    .toList();
                            // When customer info is absent, neither customerAddress nor
                            // customerName is put, and the model's defaults for them come from
                            // elsewhere. usePayerFullName selects fullNameEng over englishName.
                            if (customerInfo != null) {
                                extras.putString("customerAddress", customerInfo.regAddressEng);
                                if (customerInfo.usePayerFullName) {
                                    extras.putString("customerName", customerInfo.fullNameEng);
                                } else {
                                    extras.putString("customerName", customerInfo.englishName);
                                }
                            }
                            // getFeeAbsTitle reads localization.get directly, with no null check
                            // on localization, unlike getFeeItems.
                            extras.putString("absFee", getFeeAbsTitle(localization));
                            CurrencyTransferModel.Builder modelBuilder = new CurrencyTransferModel.Builder(getViewContext());
                            // The launch extras are applied before the petition's own field
                            // values. Both go through putDefaultValues.
                            modelBuilder.putDefaultValues(extras);
                            modelBuilder.putDefaultValues(extractDefaultValues(petitionInfo.fields));
                            // feeTypes.value() may be null (no filtering) or empty (no fee payer
                            // items). See getFeeItems.
                            modelBuilder.setFeePayerItems(getFeeItems(localization, feeTypes.value()));
                            modelBuilder.setPayeeTypeCodes(getPayeeTypeCodes());
                            modelBuilder.setPaymentTypeCodes(getPaymentTypeCodes());
                            modelBuilder.setFromAssets(availableFromAssets);
                            modelBuilder.setFeeAssets(fromAssets);
                            modelBuilder.setRates(rates);
                            modelBuilder.setRatesMap(availableCurrencyRate.value());
                            // Pairs the warning text with the built model so one emission carries
                            // both to the view.
                            return new Pair<>(warning, modelBuilder.build());
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Pair<String, CurrencyTransferModel>>() {
                    // The model is stored before listeners and views use it. Later calls such as
                    // createPaymentRequest depend on this assignment.
                    @Override
                    protected void callOnNext(CurrencyTransferFragment view, Pair<String, CurrencyTransferModel> arg) {
                        model = arg.second;
                        // Registering sessionPing on each newly delivered model keeps edits to
                        // that model reported to the session.
                        model.registerEventListener(sessionPing);
                        // The warning is shown before the model is bound, so it is in place when
                        // the form appears.
                        view.showTransferWarning(arg.first);
                        view.onReceiveModel(model);
                    }
                });
    }

    Bundle extractDefaultValues(Map<String, Object> defaultValues) {
        Bundle extras = new Bundle();
        for (String key : defaultValues.keySet()) {
            Object value = defaultValues.get(key);
            if (value != null) {
                String stringValue = value.toString();
                extras.putString(key, stringValue);
                // Any non-null intermediary SWIFT value turns the intermediary bank section on.
                if ("intermediaryBankSwift".equals(key)) {
                    extras.putString("intermediaryBankSwitch", "true");
                }
                if (FIELD_PAYEE_BANK_BLZ.equals(key)) {
                    extras.putString("payeeBankAbaBlzSwitch", "true");
                    extras.putString("payeeBankAbaBlz", "BLZ");
                    extras.putString("payeeBankAbaBlz@edit", stringValue);
                }
                if (FIELD_PAYEE_BANK_ABA.equals(key)) {
                    extras.putString("payeeBankAbaBlzSwitch", "true");
                    extras.putString("payeeBankAbaBlz", "ABA");
                    extras.putString("payeeBankAbaBlz@edit", stringValue);
                }
                if (FIELD_INTERMEDIARY_BANK_BLZ.equals(key)) {
                    extras.putString("intermediaryBankAbaBlzSwitch", "true");
                    extras.putString("intermediaryBankAbaBlz", "BLZ");
                    extras.putString("intermediaryBankAbaBlz@edit", stringValue);
                }
                if (FIELD_INTERMEDIARY_BANK_ABA.equals(key)) {
                    extras.putString("intermediaryBankAbaBlzSwitch", "true");
                    extras.putString("intermediaryBankAbaBlz", "ABA");
                    extras.putString("intermediaryBankAbaBlz@edit", stringValue);
                }
            }
        }
        return extras;
    }




    /**
     * A non-null empty availableFeeTypes returns no items. A null availableFeeTypes means no
     * filtering. Items come from localization's feePayerMap when it is a non-empty Gson
     * LinkedTreeMap, in its entry order. Otherwise three fixed Russian defaults are used, with
     * codes payer, payee and joint. Example: no feePayerMap and types ["joint", "payer"] give
     * payer then joint, because the filter keeps list order, not the order of the types.
     */
    private List<TemplateControl.Item> getFeeItems(HashMap<String, Object> localization,
                                                   List<String> availableFeeTypes) {
        List<TemplateControl.Item> items = new ArrayList<>();
        if (availableFeeTypes != null && availableFeeTypes.isEmpty()) {
            return items;
        }

        Object feePayerMap = localization == null ? null : localization.get("feePayerMap");
        // Gson parses JSON objects into LinkedTreeMap, so a map of any other type, or a missing or
        // empty map, falls back to the defaults.
        if (feePayerMap instanceof LinkedTreeMap && !((LinkedTreeMap) feePayerMap).isEmpty()) {
            for (Object o : ((LinkedTreeMap) feePayerMap).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                items.add(new TemplateControl.Item(
                        String.valueOf(entry.getKey()),
                        String.valueOf(entry.getValue())));
            }
        } else {
            items.add(new TemplateControl.Item("payer", "списать с нашего счета"));
            items.add(new TemplateControl.Item("payee", "списать с получателя"));
            items.add(new TemplateControl.Item("joint", "комиссию Банка за наш счет, третьих банков за счет получателя"));
        }

        // Filtering matches each item's value (the code) against the allowed types, never its
        // label.
        return availableFeeTypes != null ? I.of(items).filter(item -> availableFeeTypes.contains(item.value)).toList() : items;
    }

    /**
     * Fixed payee kinds. The codes corporate and physical are the values stored in the form, and
     * the Russian text is the display label.
     */
    private List<TemplateControl.Item> getPayeeTypeCodes() {
        return new ArrayList<TemplateControl.Item>() {{
            add(new TemplateControl.Item("corporate", "Компании (Юр.лицо)"));
            add(new TemplateControl.Item("physical", "Частному лицу (Физ. лицо)"));
        }};
    }

    /**
     * Fixed payment type codes in display order, which is not sorted by code. Each label repeats
     * its code as a prefix.
     */
    private List<TemplateControl.Item> getPaymentTypeCodes() {
        return new ArrayList<TemplateControl.Item>() {{
            add(new TemplateControl.Item("6", "6 - Перевод собств. ср-в/Перевод родственнику"));
            add(new TemplateControl.Item("4", "4 - Оплата товаров"));
            add(new TemplateControl.Item("1b", "1b - Оплата лечения"));
            add(new TemplateControl.Item("1a", "1a - Оплата обучения"));
            add(new TemplateControl.Item("1d", "1d - Туристические услуги"));
            add(new TemplateControl.Item("1", "1 - Оплата других услуг"));
            add(new TemplateControl.Item("5", "5 - Покупка недвижимости"));
            add(new TemplateControl.Item("8", "8 - Займ"));
            add(new TemplateControl.Item("99", "99 - Прочее"));
        }};
    }

    /**
     * Uses the localized "agreement" text when the server sent a string. Any other type, or a
     * missing entry, falls back to the bundled resource.
     */
    private String getFeeAbsTitle(Map<String, Object> localization) {
        Object agreement = localization.get("agreement");
        return agreement instanceof String
                ? (String) agreement
                : getAppString(R.string.currency_transfer_abs_fee);
    }

    //region Input and output
    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date chargeOffDate, Boolean isPayLater) {
        // Save first: the returned petitionId is stored on the model and is needed for the
        // follow-up sign_form request. If the save fails, no info request is made and the error
        // reaches the subscriber.
        return jsonApi.savePetition(model.getPaymentObject())
                .flatMapObservable(result -> {
                    model.setPaymentId(result.petitionId);
                    PetitionInfoRequest informationRequest = new PetitionInfoRequest();
                    informationRequest.itemCode = "currency_transfer";
                    informationRequest.petitionId = result.petitionId;
                    // systemType "default" and templateType "sign_form" ask for the saved
                    // petition's signing form, which carries the server-assigned number and
                    // orderDate.
                    informationRequest.systemType = "default";
                    informationRequest.templateType = "sign_form";
                    return jsonApi.getPetitionInfo(informationRequest).toObservable()
                            .map(response -> {
                                // Fields are appended after whatever createDocumentDraft produced,
                                // in a fixed order: number, order date, payee type, payment type,
                                // the sender group, the payee group, the intermediary bank,
                                // purpose, additional info, fee payer, fee account, then
                                // attachments.
                                DocumentDraft documentDraft = createDocumentDraft(result.petitionId, model, chargeOffDate);
                                // Server fields are optional. number and orderDate are added only
                                // when each one is a non-empty String. orderDate is reformatted
                                // from the server format to the standard display format.
                                if (response.fields != null && !response.fields.isEmpty()) {
                                    Object invoiceId = response.fields.get("number");
                                    if (invoiceId instanceof String) {
                                        String number = (String) invoiceId;
                                        if (!TextUtils.isEmpty(number)) {
                                            documentDraft.fields.add(createField("number",
                                                    getAppString(R.string.currency_transfer_payment_number),
                                                    number));
                                        }
                                    }
                                    Object invoiceDate = response.fields.get("orderDate");
                                    if (invoiceDate instanceof String) {
                                        String orderDate = (String) invoiceDate;
                                        if (!TextUtils.isEmpty(orderDate)) {
                                            documentDraft.fields.add(createField("orderDate",
                                                    getAppString(R.string.currency_transfer_payment_date),
                                                    Format.convertDate(orderDate, Format.FORMAT_SERVER, Format.FORMAT_STANDARD)));
                                        }
                                    }
                                }
                                // Pretty values are the display form of each view. An empty result
                                // leaves that row out of the draft.
                                String beneficiaryAttribute = model.getViewByFieldName("beneficiaryAttribute").getPrettyValue();
                                if (!TextUtils.isEmpty(beneficiaryAttribute)) {
                                    documentDraft.fields.add(createField("beneficiaryAttribute",
                                            getAppString(R.string.currency_transfer_payment_type_payee),
                                            beneficiaryAttribute));
                                }
                                String paymentTypeCode = model.getViewByFieldName("paymentTypeCode").getPrettyValue();
                                if (!TextUtils.isEmpty(paymentTypeCode)) {
                                    documentDraft.fields.add(createField("paymentTypeCode",
                                            getAppString(R.string.currency_transfer_payment_type_code),
                                            paymentTypeCode));
                                }
                                // A heading row uses the heading text as both name and label, with
                                // a null value. needToAddHeader makes it appear once, just before
                                // the first non-empty field of its group. Example: empty
                                // payerAccount and amount "100.00" put the heading before amount.
                                // If both are empty, there is no heading.
                                String headerRequired = "Отправитель";
                                String payerAccount = model.getViewByFieldName("payerAccount").getPrettyValue();
                                boolean needToAddHeader = true;
                                if (!TextUtils.isEmpty(payerAccount)) {
                                    documentDraft.fields.add(createField(headerRequired, headerRequired, null));
                                    documentDraft.fields.add(createField("payerAccount",
                                            getAppString(R.string.currency_transfer_payer_account),
                                            payerAccount));
                                    needToAddHeader = false;
                                }
                                String amount = model.getViewByFieldName("amount").getPrettyValue();
                                if (!TextUtils.isEmpty(amount)) {
                                    if (needToAddHeader) {
                                        documentDraft.fields.add(createField(headerRequired, headerRequired, null));
                                    }
                                    documentDraft.fields.add(createField("amount",
                                            getAppString(R.string.currency_transfer_amount),
                                            amount));
                                }
                                //Info about payee bank
                                String headerRequired2 = "Получатель / Бенефициар";
                                String payeeBankSwift = model.getViewByFieldName("payeeBankSwift").getPrettyValue();
                                // Reset for the payee group so its own heading is added before its
                                // first non-empty field.
                                needToAddHeader = true;
                                if (!TextUtils.isEmpty(payeeBankSwift)) {
                                    documentDraft.fields.add(createField(headerRequired2, headerRequired2, null));
                                    documentDraft.fields.add(createField("payeeBankSwift",
                                            getAppString(R.string.currency_transfer_payee_bank_swift),
                                            payeeBankSwift));
                                    needToAddHeader = false;
                                }
                                String payeeBankName = model.getViewByFieldName("payeeBankName").getPrettyValue();
                                if (!TextUtils.isEmpty(payeeBankName)) {
                                    if (needToAddHeader) {
                                        documentDraft.fields.add(createField(headerRequired2, headerRequired2, null));
                                        needToAddHeader = false;
                                    }
                                    // Bank name, country and city are joined as "name, country,
                                    // city" in one row. Only the name is checked for emptiness.
                                    String payeeBankNameValue = String.format("%s, %s, %s",
                                            payeeBankName,
                                            model.getViewByFieldName("payeeBankCountry").getPrettyValue(),
                                            model.getViewByFieldName("payeeBankCity").getPrettyValue());
                                    documentDraft.fields.add(createField("payeeBankName",
                                            getAppString(R.string.currency_transfer_payee_bank_name),
                                            payeeBankNameValue));
                                }
                                // The pretty value here is the ABA/BLZ selector. Comparing it to
                                // ABA case-insensitively picks the label, and any other non-empty
                                // selector gets the BLZ label. The row shows getValue(), the code
                                // itself, rather than the selector.
                                TemplateView templateAba = model.getViewByFieldName("payeeBankAbaBlz");
                                String payeeBankAbaBlz = templateAba.getPrettyValue();
                                if (!TextUtils.isEmpty(payeeBankAbaBlz)) {
                                    if (needToAddHeader) {
                                        documentDraft.fields.add(createField(headerRequired2, headerRequired2, null));
                                        needToAddHeader = false;
                                    }

                                    if ("ABA".equalsIgnoreCase(payeeBankAbaBlz)) {
                                        documentDraft.fields.add(createField("payeeBankAbaBlz",
                                                getAppString(R.string.currency_petition_details_aba),
                                                templateAba.getValue()));
                                    } else {
                                        documentDraft.fields.add(createField("payeeBankAbaBlz",
                                                getAppString(R.string.currency_petition_details_blz),
                                                templateAba.getValue()));
                                    }
                                }

                                String payeeIban = model.getViewByFieldName("payeeIban").getPrettyValue();
                                if (!TextUtils.isEmpty(payeeIban)) {
                                    if (needToAddHeader) {
                                        documentDraft.fields.add(createField(headerRequired2,
                                                headerRequired2, null));
                                        needToAddHeader = false;
                                    }
                                    documentDraft.fields.add(createField("payeeIban",
                                            getAppString(R.string.currency_transfer_payee_iban_account),
                                            payeeIban));
                                }

                                String payeeName = model.getViewByFieldName("payeeName").getPrettyValue();
                                if (!TextUtils.isEmpty(payeeName)) {
                                    if (needToAddHeader) {
                                        documentDraft.fields.add(createField(headerRequired2, headerRequired2, null));
                                        needToAddHeader = false;
                                    }
                                    documentDraft.fields.add(createField("payeeName",
                                            getAppString(R.string.currency_transfer_payee_name),
                                            payeeName));
                                }

                                String payeeAddress = model.getViewByFieldName("payeeAddress").getPrettyValue();
                                if (!TextUtils.isEmpty(payeeAddress)) {
                                    if (needToAddHeader) {
                                        documentDraft.fields.add(createField(headerRequired2, headerRequired2, null));
                                    }
                                    documentDraft.fields.add(createField("payeeAddress",
                                            getAppString(R.string.currency_transfer_payee_address),
                                            payeeAddress));
                                }

                                // Intermediary rows are added only while the intermediary section
                                // is visible. Hidden values are left out even if filled.
                                TemplateView intermediaryBankSwift = model.getViewByFieldName("intermediaryBankSwift");
                                if (intermediaryBankSwift.isViewVisible()) {
                                    // Each intermediary field is checked on its own. The heading
                                    // check here uses headerRequired rather than headerRequired2.
                                    String intermediaryBankSwiftValue = intermediaryBankSwift.getPrettyValue();
                                    if (!TextUtils.isEmpty(intermediaryBankSwiftValue)) {
                                        if (needToAddHeader) {
                                            documentDraft.fields.add(createField(headerRequired, headerRequired, null));
                                            needToAddHeader = false;
                                        }
                                        documentDraft.fields.add(createField("intermediaryBankSwift",
                                                getAppString(R.string.currency_transfer_intermediary_bank_swift),
                                                intermediaryBankSwiftValue));
                                    }
                                    String intermediaryBankName = model.getViewByFieldName("intermediaryBankName").getPrettyValue();
                                    if (!TextUtils.isEmpty(intermediaryBankName)) {
                                        if (needToAddHeader) {
                                            documentDraft.fields.add(createField(headerRequired, headerRequired, null));
                                            needToAddHeader = false;
                                        }
                                        // Same "name, country, city" join as for the payee bank.
                                        String payeeBankNameValue = String.format("%s, %s, %s",
                                                intermediaryBankName,
                                                model.getViewByFieldName("intermediaryBankCountry").getPrettyValue(),
                                                model.getViewByFieldName("intermediaryBankCity").getPrettyValue());
                                        documentDraft.fields.add(createField("intermediaryBankName",
                                                getAppString(R.string.currency_transfer_intermediary_bank_name),
                                                payeeBankNameValue));
                                    }
                                    // Same selector logic as the payee ABA/BLZ: the label follows
                                    // the selector, and the row value is getValue().
                                    TemplateView intermediaryBankAbaBlz = model.getViewByFieldName("intermediaryBankAbaBlz");
                                    String intermediaryBankAbaBlzValue = intermediaryBankAbaBlz.getPrettyValue();
                                    if (!TextUtils.isEmpty(intermediaryBankAbaBlzValue)) {
                                        if (needToAddHeader) {
                                            documentDraft.fields.add(createField(headerRequired, headerRequired, null));
                                        }
                                        if ("ABA".equalsIgnoreCase(intermediaryBankAbaBlzValue)) {
                                            documentDraft.fields.add(createField("intermediaryBankAbaBlz",
                                                    getAppString(R.string.currency_petition_details_aba),
                                                    intermediaryBankAbaBlz.getValue()));
                                        } else {
                                            documentDraft.fields.add(createField("intermediaryBankAbaBlz",
                                                    getAppString(R.string.currency_petition_details_blz),
                                                    intermediaryBankAbaBlz.getValue()));
                                        }
                                    }
                                }

                                // Purpose, additional info, fee payer and fee account are added
                                // without any heading, each only when its pretty value is
                                // non-empty.
                                String purpose = model.getViewByFieldName("purpose").getPrettyValue();
                                if (!TextUtils.isEmpty(purpose)) {
                                    documentDraft.fields.add(createField("purpose",
                                            getAppString(R.string.currency_transfer_purpose),
                                            purpose));
                                }
                                String additionalInfo = model.getViewByFieldName("additionalInfo").getPrettyValue();
                                if (!TextUtils.isEmpty(additionalInfo)) {
                                    documentDraft.fields.add(createField("additionalInfo",
                                            getAppString(R.string.currency_transfer_additional_info),
                                            additionalInfo));
                                }
                                String feePayer = model.getViewByFieldName("feePayer").getPrettyValue();
                                if (!TextUtils.isEmpty(feePayer)) {
                                    documentDraft.fields.add(createField("feePayer",
                                            getAppString(R.string.currency_transfer_fee_payer),
                                            feePayer));
                                }
                                String feeAccount = model.getViewByFieldName("feeAccount").getPrettyValue();
                                if (!TextUtils.isEmpty(feeAccount)) {
                                    documentDraft.fields.add(createField("feeAccount",
                                            getAppString(R.string.currency_transfer_fee_account),
                                            feeAccount));
                                }
                                // The cast assumes the "attachments" view is a TAttachmentsField.
                                // A view of another type would throw ClassCastException here.
                                TAttachmentsField attachmentsField
                                        = (TAttachmentsField) model.getViewByFieldName("attachments");
                                // File names are joined with newlines and no trailing one.
                                // Example: a.pdf and b.jpg become "a.pdf\nb.jpg". Zero files add
                                // no row. The heading text is used as the field name, with a null
                                // label.
                                if (attachmentsField.isViewVisible()) {
                                    StringBuilder sb = new StringBuilder();
                                    int files = attachmentsField.getAttachmentsList().size();
                                    if (files > 0) {
                                        for (int i = 0; i < files; i++) {
                                            sb.append(attachmentsField.getAttachmentsList().get(i).fileName);
                                            if (i < files - 1) {
                                                sb.append("\n");
                                            }
                                        }
                                        documentDraft.fields.add(createField(
                                                getAppString(R.string.currency_petition_details_attachments_header),
                                                null, sb.toString()));
                                    }
                                }
                                // The ABS fee is passed as one TemplateControl whose items are
                                // name, amount and currency. toPlainString keeps the amount out of
                                // exponent form, so 1E+2 becomes "100". With no fee amount, absFee
                                // keeps whatever createDocumentDraft set.
                                BigDecimal absFeeAmount = model.getAbsFeeAmount();
                                if (absFeeAmount != null) {
                                    TemplateControl templateControl = new TemplateControl();
                                    templateControl.items = new ArrayList<>();
                                    templateControl.items.add(new TemplateControl.Item("name", "Комиссия"));
                                    templateControl.items.add(new TemplateControl.Item("amount", absFeeAmount.toPlainString()));
                                    templateControl.items.add(new TemplateControl.Item("currency", model.getAbsFeeCurrency()));
                                    documentDraft.absFee = new ArrayList<>();
                                    documentDraft.absFee.add(templateControl);
                                }
                                return documentDraft;
                            });
                });
    }

    /**
     * The same string is used as both value and prettyValue, so rows built here show exactly the
     * text passed in, including a null value for heading rows.
     */
    private DocumentDraft.Field createField(String name, String label, String value) {
        return DocumentDraft
                .createField(name)
                .label(label)
                .value(value)
                .prettyValue(value)
                .build();
    }

    /**
     * Delegates to the model, so this must only be called after loadTemplate has delivered one.
     */
    boolean canCreatePayment() {
        return model.canCreatePayment();
    }
    //endregion

}
