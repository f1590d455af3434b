/*
 * Loads a statement-petition form description from the JSON API, flattens all of its fields into a
 * single block, and turns them into a StatementPetitionModel with account lists and combo items
 * for the fragment. The first loadTemplate call fetches the response and parses it in buildData,
 * filling pages, fields, absFieldTitles and petitionTypeInfo. Later calls rebuild the model from
 * that cached state without a request. createPaymentRequest reads the same fields and
 * absFieldTitles, together with the model stored by createModel, so it relies on a successful load
 * first. getStateInfos is a separate localization request that yields the tariff link for the
 * view.
 */
package ru.fenrivex.physical.ui.documents.create.petition;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.documents.models.StatementPetitionModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.CustomStatementDocumentField;
import ru.cytanex.apijson.petitions.http.dto.PetitionInfoPage;
import ru.cytanex.apijson.petitions.http.dto.PetitionTypeInfo;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class StatementPetitionPresenter
        extends AbstractDocumentPresenter<StatementPetitionFragment, StatementPetitionModel> {

    /**
     * Id of the single block that every field is put into; it is parsed with Integer.parseInt, so
     * it must stay numeric ("0" becomes block 0).
     */
    private static final String BLOCK_ID_ALL = "0";

    /**
     * These keys name entries of the response, of the title table and of the type info. They also
     * serve as case labels in getFieldControlType and getFieldValue, so they must stay
     * compile-time constants.
     */
    private static final String customerFullNameKey = "customerFullName";
    private static final String accbriefKey = "accbrief";
    private static final String acckomKey = "acckom";
    private static final String languageKey = "language";
    private static final String tariffsUrlKey = "tariffsUrl";
    private static final String tariffsTitleKey = "tariffsTitle";
    private static final String statementTypeKey = "statementType";
    private static final String datestartKey = "datestart";
    private static final String dateendKey = "dateend";
    private static final String absFieldTitlesKey = "absFieldTitles";
    private static final String absFieldValuesKey = "absFieldValues";

    private final JsonApi jsonApi;

    /**
     * Block whose page createModel fills; it is set after the first response and reused by every
     * later loadTemplate call.
     */
    private String currentBlockId;

    /**
     * Null until the first response has been parsed; loadTemplate uses that to choose between a
     * request and the cached state.
     */
    private LinkedHashMap<String, PetitionInfoPage> pages;

    /** Список полей в фрагменте. По полю названия с формы = значение */
    private List<CustomStatementDocumentField> fields;

    /** Таблица с полями подтягивания значений */
    private LinkedTreeMap<String, LinkedTreeMap<String, String>> absFieldTitles = null;

    /** Type info from the last successful response, reused when the model is rebuilt */
    private PetitionTypeInfo petitionTypeInfo = null;

    /** Параметры заполнения из станд. шаблона */
    Bundle mDefaultValues;

    @Inject
    public StatementPetitionPresenter(Session session, JsonApi jsonApi) {

        super(session);

        this.jsonApi = jsonApi;
    }

    public Subscription getStateInfos() {
        Observable<Pair<String, String>> observable;

        LocalizationRequest request = new LocalizationRequest(null);
            request.systemType = "default";
            request.page = "abs_statements";

        observable = jsonApi.localization(request)
                .toObservable()
                .map(result -> {
                    Pair<String, String> tariff = null;
                    if (result == null) {
                        return tariff;
                    }

                    // A pair is built only when both entries are Strings; a missing or non-String
                    // value gives null, which the view handles by just ending progress. For
                    // example, title "Tariffs" with url "/t.pdf" gives Pair("/t.pdf", "Tariffs"),
                    // url first.
                    Object tariffVal = result.get(tariffsTitleKey);
                    Object urlVal = result.get(tariffsUrlKey);

                    String urlStr = null;
                    String tariffStr = null;

                    if (tariffVal instanceof String) {
                        tariffStr = (String) tariffVal;
                    }

                    if (urlVal instanceof String) {
                        urlStr = (String) urlVal;
                    }

                    if (tariffStr != null && urlStr != null) {
                        tariff = new Pair<>(urlStr, tariffStr);
                    }

                    return tariff;
                });

        // The request runs on the io scheduler and the pair is delivered on the main thread, so
        // the view can update its widgets.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Pair<String, String>>() {
                    @Override
                    protected void callOnNext(StatementPetitionFragment view, Pair<String, String> tariff) {
                        view.onTariffUrlReceive(tariff);
                    }
                });
    }

    //----------------------------------------------------------------------------------------------
    //
    //
    // Loading Forms
    //
    //
    // =============================================================================================

    Subscription loadTemplate(String statementTypeId, Bundle defaultValues) {

        // Caller-supplied defaults are merged into mDefaultValues, which createModel hands to the
        // builder on every rebuild; a null argument skips the merge.
        if (defaultValues != null) {
            mDefaultValues.putAll(defaultValues);
        }

        Observable<StatementPetitionModel> observable;

        // pages is null only before the first successful response; after that the cached fields
        // and typeInfo are reused.
        if (pages==null) {
            // The form is addressed by item code and by a linked id built from the type id; for
            // example, type "12" gives "abs_statement_type_12".
            PetitionInfoRequest request = new PetitionInfoRequest();
                request.itemCode = "abs_statements";
                request.linkedId = "abs_statement_type_" + statementTypeId;
                request.systemType = "default";

            // observeOn before flatMapObservable moves the response to the main thread, so
            // buildData changes the presenter's shared state on that thread.
            observable = jsonApi.getPetitionInfo(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapObservable(response -> {
                        buildData(response);
                        currentBlockId = I.of(pages.keySet()).first();

                        // The typeInfo used here is the same object that buildData stored in
                        // petitionTypeInfo for the cached branch.
                        return createModel(pages.get(currentBlockId), getBlockFields(), statementTypeId, response.typeInfo);
                    });
        }
        else {
            // Cached branch: no request is made, and the model is rebuilt from the earlier fields
            // and type info with the statement type id given now.
            observable = createModel(pages.get(currentBlockId), getBlockFields(), statementTypeId, petitionTypeInfo);
        }

        // A model built by either branch reaches onReceiveModel on the main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<StatementPetitionModel>() {
                    @Override
                    protected void callOnNext(StatementPetitionFragment view, StatementPetitionModel model) {
                        view.onReceiveModel(model);
                    }
                });
    }

    /**
     * Building data using response.
     *
     * <br> Groups all fields to one block.
     */
    private void buildData(PetitionInfoResponse<Object> response) {
        // Pages and fields are rebuilt from scratch on each call, so repeated parses don't pile up
        // fields; absFieldTitles is replaced only when the response carries that entry.
        pages = I.of(new PetitionInfoPage[]{new PetitionInfoPage(BLOCK_ID_ALL, null)}).toLinkedMap(e -> e.blockId);
        fields = new ArrayList<>();
        petitionTypeInfo = response.typeInfo;

        // Holds the title-table entry so the second check below can recognise it within the same
        // loop pass.
        Map.Entry<String, Object> absFieldTitlesEntry = null;
        // Each top-level entry is either the title table, the values entry (skipped), or a plain
        // value that becomes a HIDDEN field. Plain values are cast to String, so any other type
        // throws ClassCastException.
        for (Map.Entry<String, Object> entry: response.fields.entrySet()) {

            // ищем таблицу параметров заполнения через которую получаем подтягиваемые поля
            if (absFieldTitlesKey.equals(entry.getKey())) {
                absFieldTitles = (LinkedTreeMap<String, LinkedTreeMap<String, String>>) response.fields.get(absFieldTitlesKey);
                absFieldTitlesEntry = entry;
            }
            // ищем только скрытые (id косинной карты по заявлению)
            else if (!absFieldValuesKey.equals(entry.getKey()))
            fields.add(new CustomStatementDocumentField(
                entry.getKey(),
                CustomStatementDocumentField.ControlType.HIDDEN,
                (String) entry.getValue()
            ));

            // подтягиваемые поля по id таблицы параметров заполнения определяем
            if (absFieldTitlesEntry == entry) {

                // Title-table entries become fields in table order, appended at the point where
                // the table sits among the top-level entries. Control types come from
                // getFieldControlType and values from getFieldValue.
                for (Map.Entry<String, String> subEntry: ((LinkedTreeMap<String, String>) absFieldTitlesEntry.getValue()).entrySet()) {
                    // Account and language fields get no prefilled value; their choices come from
                    // the asset and language lists set in createModel.
                    if (acckomKey.equals(subEntry.getKey())
                            || accbriefKey.equals(subEntry.getKey())
                            || languageKey.equals(subEntry.getKey())) {
                        fields.add(new CustomStatementDocumentField(
                                subEntry.getKey(),
                                null,
                                subEntry.getValue(),
                                true,
                                true,
                                getFieldControlType(subEntry.getKey(), response),
                                null,
                                null,
                                null,
                                false,
                                null));
                        continue;
                    }

                    // customerFullName is the only title-table field built with the tenth argument
                    // true, and its value comes from typeInfo.customerFullName.
                    if (customerFullNameKey.equals(subEntry.getKey())) {
                        fields.add(new CustomStatementDocumentField(
                                subEntry.getKey(),
                                null,
                                subEntry.getValue(),
                                true,
                                true,
                                getFieldControlType(subEntry.getKey(), response),
                                null,
                                getFieldValue(subEntry.getKey(), response),
                                null,
                                true,
                                null));
                        continue;
                    }

                    // Any other key: "datestart" gets DATE control and typeInfo.datestart,
                    // "dateend" gets DATE and no value, and an unknown key gets EDIT and no value.
                    fields.add(new CustomStatementDocumentField(
                            subEntry.getKey(),
                            null,
                            subEntry.getValue(),
                            true,
                            true,
                            getFieldControlType(subEntry.getKey(), response),
                            null,
                            getFieldValue(subEntry.getKey(), response),
                            null,
                            false,
                            null));
                }
            }
        }
    }

    /**
     * Picks a combo only when the type info offers a non-empty choice set for that key, otherwise
     * plain EDIT. For example, accbrief with an empty typeInfo.accbrief list falls back to EDIT.
     */
    private CustomStatementDocumentField.ControlType getFieldControlType(String key, PetitionInfoResponse response) {
        switch (key) {
            case statementTypeKey: {
                if (response.typeInfo.statementType != null && !response.typeInfo.statementType.isEmpty()) {
                    return CustomStatementDocumentField.ControlType.COMBO_NO_KEY;
                }

                return CustomStatementDocumentField.ControlType.EDIT;
            }
            case accbriefKey: {
                if (response.typeInfo.accbrief != null && !response.typeInfo.accbrief.isEmpty()) {
                    return CustomStatementDocumentField.ControlType.ACC_COMBO;
                }

                return CustomStatementDocumentField.ControlType.EDIT;
            }
            case acckomKey: {
                if (response.typeInfo.acckom != null && !response.typeInfo.acckom.isEmpty()) {
                    return CustomStatementDocumentField.ControlType.ACC_COMBO;
                }

                return CustomStatementDocumentField.ControlType.EDIT;
            }
            case languageKey: {
                if (response.typeInfo.language != null && !response.typeInfo.language.isEmpty()) {
                    return CustomStatementDocumentField.ControlType.COMBO_NO_KEY;
                }

                return CustomStatementDocumentField.ControlType.EDIT;
            }
            // Both date keys get DATE whatever the type info holds.
            case datestartKey: {
                return CustomStatementDocumentField.ControlType.DATE;
            }
            case dateendKey: {
                return CustomStatementDocumentField.ControlType.DATE;
            }
            default: {
                return CustomStatementDocumentField.ControlType.EDIT;
            }
        }
    }

    /**
     * Only datestart and customerFullName are prefilled from the type info; every other key yields
     * null.
     */
    private String getFieldValue(String key, PetitionInfoResponse response) {
        switch (key) {
            case datestartKey: {
                return response.typeInfo.datestart;
            }

            case customerFullNameKey: {
                return response.typeInfo.customerFullName;
            }

            default: {
                return null;
            }
        }
    }

    /**
     * Fills the given page with the given fields
     */
    private Observable<StatementPetitionModel> createModel(final PetitionInfoPage page, final List<CustomStatementDocumentField> fields, String statementTypeId, PetitionTypeInfo typeInfo) {
        // These four lookups decide which optional parts the builder receives; a missing field
        // leaves that part unset.
        CustomStatementDocumentField fieldKom = I.of(fields).first(f -> acckomKey.equals(f.name));
        CustomStatementDocumentField fieldBrief = I.of(fields).first(f -> accbriefKey.equals(f.name));
        CustomStatementDocumentField fieldLanguage = I.of(fields).first(f -> languageKey.equals(f.name));
        CustomStatementDocumentField fieldStatementType = I.of(fields).first(f -> statementTypeKey.equals(f.name));

        // The default Observable.just(null) still emits once, which combineLatest needs from each
        // source before it produces anything; otherwise no model would be built when a field is
        // absent.
        Observable<List<Asset<?>>> o1 = Observable.just(null);
        if (fieldKom != null)
            o1 = Observable.just(loadAssets(typeInfo.acckom)).flatMap(b->b);

        // loadAssets is called right here while the observable is assembled, not when it is
        // subscribed; flatMap only flattens the observable it returns.
        Observable<List<Asset<?>>> o2 = Observable.just(null);
        if (fieldBrief != null)
            o2 = Observable.just(loadAssets(typeInfo.accbrief)).flatMap(b->b);

        // assetsKom comes from o1 and assets from o2; either is null when its field is absent.
        return Observable.combineLatest(o1, o2, (assetsKom, assets) -> {
            final StatementPetitionModel.Builder builder = new StatementPetitionModel.Builder(getViewContext());

            // The block id is parsed to int, and a name that is the literal text "null" is shown
            // as empty.
            builder.setBlocks(I.of(new PetitionInfoPage[]{page})
                    .map(blockPage -> new TemplateBlock(Integer.parseInt(blockPage.blockId),
                            "null".equals(blockPage.name) ? "" : blockPage.name)).toList());
            // Every field, hidden ones included, becomes a TemplateFieldEx in the same block.
            builder.setFields(I.of(fields)
                    .map(field -> new TemplateFieldEx(field, page.blockId)).toList());

            builder.setPetitionCode(statementTypeId);

            if (fieldKom != null) {
                builder.setAssetsKom(assetsKom);

                builder.setAccKomComboName(fieldKom.name);
                builder.setAccKomComboTitle(fieldKom.label);
            }

            if (fieldBrief != null) {
                builder.setAssets(assets);

                builder.setAccComboName(fieldBrief.name);
                builder.setAccComboTitle(fieldBrief.label);
            }

            // Each language string serves as both key and title of its combo item; for example,
            // "ru" gives Item("ru", "ru").
            if (fieldLanguage != null && typeInfo.language != null && !typeInfo.language.isEmpty()) {
                List<TemplateControl.Item> list = new ArrayList<>();

                int i = 0;
                for (String item: typeInfo.language) {
                    // i always equals the list size here, so add(i, ...) appends in iteration
                    // order.
                    list.add(i, new TemplateControl.Item(item, item));
                    i++;
                }

                builder.setLanguageList(list);
            }

            if (fieldStatementType !=null && typeInfo.statementType != null && !typeInfo.statementType.isEmpty()) {
                List<TemplateControl.Item> list = new ArrayList<>();

                int i = 0;
                for (Map.Entry<String, String> item: typeInfo.statementType.entrySet()) {
                    // Each statement type's map key becomes the item key and its value the title,
                    // in the map's iteration order.
                    list.add(i, new TemplateControl.Item(item.getKey(), item.getValue()));
                    i++;
                }

                builder.setStatementTypeList(list);
            }

            builder.putDefaultValues(mDefaultValues);

            // Stored in the inherited model field; createPaymentRequest reads the entered values
            // back from it.
            model = builder.build();
            return model;
        });
    }

    /**
     * Keeps only the session's accounts whose numbers are in the list, and a null list keeps none.
     * For example, list [A] with accounts A and B yields only A's asset.
     */
    protected Observable<List<Asset<?>>> loadAssets(List<String> _accs) {
        return session.accounts().firstOrLoad(false, false)
                .map(accounts -> AssetUtils.fromAccounts(accounts)
                        .filter(a -> {
                            return _accs != null && _accs.contains(a.accountNumber());
                        })
                        .toList());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date actualDate, Boolean confirmationRequired) {
        // dataMap is the request body; values collects the title-table fields and is nested under
        // absFieldValuesKey.
        HashMap<String, Object> dataMap = new HashMap<>();
        LinkedHashMap<String, String> values = new LinkedHashMap<>();

        for (Map.Entry<String, LinkedTreeMap<String, String>> entry: absFieldTitles.entrySet()) {
            for (CustomStatementDocumentField field: fields) {
                String key = field.name;
                // Values are read from the model the user filled in, not from the field defaults.
                String value = model.getFieldValue(key);

                // Empty values are left out of the request.
                if (!TextUtils.isEmpty(value)) {
                    // A field named in absFieldTitles goes into the nested values map, while
                    // hidden top-level fields go straight into dataMap. For example, datestart="x"
                    // lands in values and a hidden entry lands in dataMap.
                    if (absFieldTitles.containsKey(field.name)) {
                        values.put(field.name, value);
                    }
                    else {
                        dataMap.put(field.name, value);
                    }
                }
            }
        }

        // The nested map is put even when it is empty.
        dataMap.put(absFieldValuesKey, values);

        PetitionsSaveRequest request = new PetitionsSaveRequest();
            request.itemCode = "abs_statements";
            request.fields = dataMap;

        // The id of the saved petition and the current model make the draft returned to the base
        // presenter.
        return jsonApi.savePetition(request)
                .flatMapObservable(result -> Observable.just(
                    createDocumentDraft(result.petitionId, this.model, null)));
    }

    /**
     * Reorder fields: statement type first, then customer full name, then the rest
     */
    private List<CustomStatementDocumentField> getBlockFields() {
        // Orders are written onto the shared field objects, so they persist into later calls; a
        // field that already has an order keeps it.
        return I.of(fields).withEach(f -> {
            if (Objects.equals(statementTypeKey, f.name)) {
                f.order = 0;
            }
            else if (Objects.equals(customerFullNameKey, f.name)) {
                f.order = 1;
            }
            else if (f.order == null) {
                // Integer.MAX_VALUE - 1 puts unordered fields after any field with a smaller
                // order. By the time the comparator runs every field has an order, so compareTo
                // never sees null.
                f.order = Integer.MAX_VALUE - 1;
            }
        }).toSortedList((a, b) -> a.order.compareTo(b.order));
    }

    /**
     * Template field built from one parsed field, carrying a visibility flag alongside the base
     * template data.
     */
    public static class TemplateFieldEx extends TemplateField {

        public String paramName;

        /** Показывать поле */
        public boolean isVisible;

        TemplateFieldEx(CustomStatementDocumentField field, String blockId) {
            this.name = field.name;
            this.label = field.label;
            this.defaultValue = field.value;
            this.isVisible = field.isShow;
            // The text of the control type is lowercased, and a field without a type is treated as
            // hidden.
            control = new TemplateControl(field.getControlType() == null
                    ? CustomStatementDocumentField.ControlType.HIDDEN.toString().toLowerCase()
                    : field.getControlType().toString().toLowerCase(), null);
            // blockId must be numeric, or parseInt throws NumberFormatException.
            block = Integer.parseInt(blockId);
        }
    }
}
