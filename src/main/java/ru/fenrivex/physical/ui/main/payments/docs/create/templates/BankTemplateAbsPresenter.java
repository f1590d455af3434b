/*
 * Drives a multi-page petition form through JsonApi. loadTemplate fetches the edit form, splits it
 * into pages keyed by block id, and builds a model for the first page. nextStep and
 * nextStepByBlockId copy the user's input back into the shared field list, optionally ask the
 * server for more field values, and then build the model for the next block. createPaymentRequest
 * saves every collected value, reloads the sign form and turns the visible fields into a
 * DocumentDraft, which can carry a payment template. The fields pages, fields, current and
 * amountEnabled are shared by all these calls, so loadTemplate must succeed before any step or
 * save.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.BankTemplateAbsModel;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.payment.http.responses.DownloadFieldsResponse;
import ru.cytanex.apijson.periodicpayment.dto.PaymentTypeField;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.dto.PetitionInfoPage;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class BankTemplateAbsPresenter extends AbstractBankTemplatePresenter<BankTemplateAbsFragment, BankTemplateAbsModel> {
    private final JsonApi jsonApi;

    /**
     * Names of fields from earlier blocks that downloadFields forwards to the server, and only
     * when their value is non-empty.
     */
    private final List<String> requiredDownloadFieldsNames = Arrays.asList(
            "serviceInfoId",//серис выбранного поставщика услуг ,
            "accountNumber"
    );
    /**
     * nextBlockId value that marks the final page; when passed to nextStepByBlockId it is resolved
     * to the page that points at it.
     */
    private static final String LAST_PAGE_ID = "-1";
    /**
     * Block id of the single page built when the response has no pages; createModel and
     * TemplateFieldEx parse block ids as ints, so it must stay numeric.
     */
    private static final String BLOCK_ID_ALL = "999";
    /**
     * Pages in sortOrder keyed by blockId; null until the first response arrives, and once set
     * loadTemplate reuses it instead of querying again.
     */
    private LinkedHashMap<String, PetitionInfoPage> pages;
    /**
     * Every petition field across all blocks; nextStep, downloadFields and getBlockFields change
     * its entries in place.
     */
    private List<CustomDocumentField> fields;
    /**
     * blockId of the page the view shows; set from the first page and advanced only when the next
     * model arrives.
     */
    private String current;
    /**
     * Becomes false when the user jumps to the final page through LAST_PAGE_ID; then amount and
     * fixSum are left out of the save request. Nothing shown sets it back to true.
     */
    private boolean amountEnabled = true;

    @Inject
    public BankTemplateAbsPresenter(Session session, IsFrontApi isFrontApi, JsonApi jsonApi, IsFrontParams params) {
        super(isFrontApi, session, params);
        this.jsonApi = jsonApi;
    }

    /**
     * The first call fetches the form; later calls rebuild the model for the current page from
     * cached state with the given values. The item code is "pt_" plus the id, so id "42" becomes
     * "pt_42".
     */
    Subscription loadTemplate(String id, Bundle values) {
        Observable<BankTemplateAbsModel> modelObservable;

        if (pages == null) {
            PetitionInfoRequest request = new PetitionInfoRequest();
            request.itemCode = "pt_" + id;
            request.templateType = "edit_form";
            request.systemType = "default";

            // Switches to the main thread before flatMap because the lambda calls
            // getView().setTitle.
            modelObservable = jsonApi.getPetitionInfo(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapObservable(rs -> {
                        buildData(rs);

                        // The first key is the page with the lowest sortOrder, because buildData
                        // inserts pages in that order.
                        current = I.of(pages.keySet()).first();
                        getView().setTitle(rs.typeName);

                        return createModel(pages.get(current), getBlockFields(current), "pt_" + id, values);

                    });
        } else {
            modelObservable = createModel(pages.get(current), getBlockFields(current), "pt_" + id, values);
        }
        return modelObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<BankTemplateAbsModel>() {
                    @Override
                    protected void callOnNext(BankTemplateAbsFragment view, BankTemplateAbsModel model) {
                        view.onReceiveModel(model);
                    }
                });
    }

    /**
     * Sorts pages by sortOrder into a LinkedHashMap that keeps this order. Without pages it makes
     * one page "999" whose nextBlockId is null; getBlockFields then treats it as a last block, so
     * fields with an empty blockId land on it. The field list is replaced outright.
     */
    private void buildData(PetitionInfoResponse rs) {
        if (rs.typeInfo == null || rs.typeInfo.pages == null || rs.typeInfo.pages.isEmpty()) {
            pages = I.of(new PetitionInfoPage(BLOCK_ID_ALL, null)).toLinkedMap(p -> p.blockId);
        } else {
            pages = I.of(rs.typeInfo.pages).sort((p1, p2) -> p1.sortOrder.compareTo(p2.sortOrder)).toLinkedMap(p -> p.blockId);
        }

        fields = new ArrayList<>();
        fields.addAll(rs.fields.values());
    }

    /**
     * Resolves the asset list first and then builds the model for one page. Assets come from the
     * options of the ACC_COMBO field; if those yield nothing, loadTemplate and loadAssets supply
     * them instead. With no ACC_COMBO field the list is null.
     */
    private Observable<BankTemplateAbsModel> createModel(
            PetitionInfoPage info,
            List<CustomDocumentField> fields,
            String petitionCode,
            Bundle values) {
        // список счетов пользователя
        CustomDocumentField accComboField = I.of(fields).first(f -> CustomDocumentField.ControlType.ACC_COMBO.equals(f.getControlType()));

        Observable<List<Asset<?>>> assets = accComboField != null
                ? Observable.just(createAssets(accComboField.from)).flatMap(a ->
                a == null || a.isEmpty()
                        ? loadTemplate(petitionCode).flatMap(this::loadAssets).map(data -> data.assets)
                        : Observable.just(a))
                : Observable.just(null);

        // The result is also stored in model, which nextStep, downloadFields and
        // createPaymentRequest read afterwards.
        return assets.map(assetry -> {
            BankTemplateAbsModel.Builder builder = new BankTemplateAbsModel.Builder(getViewContext());
            // блоки и поля
            builder.setBlocks(I.of(info).map(
                    p -> new TemplateBlock(
                            Integer.parseInt(p.blockId),
                            "null".equals(p.name) ? "" : p.name)
            ).toList());
            // When a fixSum field exists, the amount field is dropped from the form so the user
            // edits only fixSum.
            CustomDocumentField fixSum = I.of(fields).first(f -> Objects.equals("fixSum", f.name));
            builder.setFields(
                    (fixSum != null
                            ? I.of(fields).filter(f -> !Objects.equals("amount", f.name))
                            : I.of(fields)).map(f -> {
                        TemplateFieldEx ex = new TemplateFieldEx(f, info.blockId);
                        // кнопка без своего перехода ведёт на следующий блок страницы
                        if (f.getControlType() == CustomDocumentField.ControlType.BUTTON
                                && TextUtils.isEmpty(f.nextBlockId)) {
                            ex.nextBlockId = info.nextBlockId;
                        }
                        return ex;
                    }).toList());

            builder.setPetitionCode(petitionCode);
            if (accComboField != null) {
                builder.setAssets(assetry);
                builder.setAccComboName(accComboField.name);
                // Moves the payer's account into the account combo's key so putDefaultValues
                // preselects it. This changes the caller's Bundle, and removing the old key makes
                // the move happen only once.
                if (values != null && values.containsKey("payer.account")) {
                    values.putString(accComboField.name, values.getString("payer.account")); // подставить счет плательщика
                    values.remove("payer.account");
                }
            }
            builder.putDefaultValues(values);
            builder.setAmountEnabled(amountEnabled);

            return model = builder.build();
        });
    }

    /**
     * Reads Gson maps from the combo options. Entries without a category, and categories other
     * than account or card, are skipped; a null map gives an empty list. The comparator puts
     * accounts before cards: account vs card gives -1-1=-2, card vs account gives 1+1=2, and a
     * same-kind pair gives 0.
     */
    private List<Asset<?>> createAssets(LinkedHashMap from) {
        if (from == null) {
            return new ArrayList<>();
        }
        List<Asset<?>> assets = new ArrayList<>();
        for (LinkedTreeMap map : (Collection<LinkedTreeMap>) from.values()) {
            if (!map.containsKey("category")) {
                continue;
            }
            if ("account".equals(map.get("category"))) {
                Account a = new Account(map.get("number").toString());
                a.availableBalance = (Double) map.get("amount");
                a.currency = map.get("currency").toString();
                a.allowOutPayments = true;
                a.cardAccount = "card".equals(map.get("type"));
                a.name = map.get("name").toString();
                assets.add(new AccountAsset(a));
            } else if ("card".equals(map.get("category"))) {
                Card c = new Card();
                c.pan = map.get("pan").toString();
                c.id = map.get("id").toString();
                c.name = map.get("name").toString();
                c.customName = map.get("customName").toString();
                c.balance = new Card.Balance();
                c.balance.amount = (Double) map.get("amount");
                c.balance.currency = map.get("currency").toString();
                c.foreignCard = false;
                c.type = map.get("brand").toString();
                assets.add(new CardAsset(c));
            }
        }
        return I.of(assets).toSortedList((l, r) -> (l instanceof AccountAsset ? -1 : 1) - (!(r instanceof AccountAsset) ? 1 : -1));
    }

    /**
     * The block id "-1" resolves to the first page whose nextBlockId is "-1" and turns amount off.
     * An unknown id reports an error and returns null without subscribing. A non-null field name
     * is wrapped with its value as a PaymentTypeField for nextStep.
     */
    Subscription nextStepByBlockId(String blockId, String field, String value) {
        if (LAST_PAGE_ID.equals(blockId)) {
            for (Map.Entry<String, PetitionInfoPage> e : pages.entrySet()) {
                if (!LAST_PAGE_ID.equals(e.getValue().nextBlockId)) {
                    continue;
                }
                blockId = e.getValue().blockId;
                amountEnabled = false;
                break;
            }
        }

        if (pages.get(blockId) == null) {
            reportError(new IllegalStateException(String.format("Next block id(%s) not found", blockId)));
            return null;
        }

        // amountEnabled is passed on to downloadFields; it is false for good once the final-page
        // jump has happened.
        return nextStep(
                blockId,
                field != null
                        ? new PaymentTypeField(
                        null,
                        null,
                        value,
                        field)
                        : null,
                amountEnabled);
    }

    /**
     * Follows the current page's own nextBlockId, sends no extra field, and keeps amount enabled.
     */
    Subscription nextStep() {
        return nextStep(pages.get(current).nextBlockId, null, true);
    }

    /**
     * Writes the current model's values into the matching entries of fields by name first, so
     * values typed on earlier pages are kept when later models are built.
     */
    private Subscription nextStep(String nextBlockId,
                                  PaymentTypeField field,
                                  final boolean amountEnabled) {
        PetitionInfoPage p = pages.get(current);
        // update values base on ui model
        I.of(model.getFields()).withEach(f -> I
                .of(fields)
                .first(sf -> sf.name.equals(f.name))
                .value = model.getFieldValue(f));

        Observable<BankTemplateAbsModel> modelObservable;
        // On a page that needs a query, the server supplies the next fields. Otherwise an extra
        // field is added as a hidden, optional field of the next block, so it joins that block's
        // field list.
        if (p.needQuery) {
            modelObservable = downloadFields(nextBlockId, field, amountEnabled);
        } else {
            if (field != null) {
                CustomDocumentField f = new CustomDocumentField();
                f.blockId = nextBlockId;
                f.isShow = false;
                f.value = field.value;
                f.name = field.code;
                f.required = false;
                fields.add(f);
            }
            // Default values from the current model are carried over to the next page.
            modelObservable = createModel(pages.get(nextBlockId), getBlockFields(nextBlockId), model.getPetitionCode(), model.getDefaultValues());
        }
        return modelObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<BankTemplateAbsModel>() {
                    @Override
                    protected void callOnNext(BankTemplateAbsFragment view, BankTemplateAbsModel model) {
                        // current moves only on success; after an error the user stays on the same
                        // page and can try again.
                        current = nextBlockId;
                        view.onReceiveModel(model);
                    }

                    @Override
                    protected void callOnError(BankTemplateAbsFragment view, Throwable t, String message) {
                        view.onCreatePaymentError(message);
                    }
                });
    }

    /**
     * Sends serviceInfoId and accountNumber values from blocks other than current, plus the
     * optional field. Each returned field is merged by name: an existing entry is updated in place
     * and keeps its blockId and position, a new one is appended. New entries have no blockId, so
     * getBlockFields shows them only on last blocks.
     */
    private Observable<BankTemplateAbsModel> downloadFields(String nextBlockId, PaymentTypeField field, final boolean amount) {
        List<PaymentTypeField> fields1 = I.of(fields)
                .filter(f -> requiredDownloadFieldsNames.contains(f.name)
                        && !Objects.equals(f.blockId, current)
                        && !TextUtils.isEmpty(f.value))
                .map(f -> new PaymentTypeField(null, null, f.value, f.name))
                .toList();
        if (field != null) {
            fields1.add(field);
        }

        return jsonApi
                .downloadFields(model.getDownloadFieldsRequest(fields1))
                .flatMapObservable(resp -> {
                    if (resp != null && resp.length > 0) {
                        for (DownloadFieldsResponse f : resp) {
                            int index = I.of(this.fields).indexOf(item -> item.name.equals(f.name));
                            CustomDocumentField docField = index == -1 ? new CustomDocumentField() : this.fields.get(index);
                            docField.name = f.name;
                            docField.label = f.label;
                            docField.value = f.value;

                            docField.type = f.type;
                            docField.isShow = f.isShow;
                            docField.readOnly = f.readOnly;
                            docField.required = f.required;

                            if (index == -1) {
                                this.fields.add(docField);
                            } else {
                                this.fields.set(index, docField);
                            }
                        }
                    }
                    return createModel(pages.get(nextBlockId), getBlockFields(nextBlockId), model.getPetitionCode(), model.getDefaultValues());
                });
    }

    /**
     * Makes two calls in sequence. savePetition gets every non-empty value by name, skipping
     * amount and fixSum when amountEnabled is false. getPetitionInfo then loads the sign form for
     * the returned petitionId, and its amount field sets draft.amount.
     */
    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date, Boolean urgency) {
        final HashMap<String, Object> paramsMap = new HashMap<>();

        for (CustomDocumentField f : fields) {
            if ((Objects.equals("amount", f.name) || Objects.equals("fixSum", f.name)) && !amountEnabled) {
                continue;
            }
            String value = model.getFieldValue(f.name);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            paramsMap.put(f.name, value);
        }

        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.itemCode = model.getPetitionCode();
        request.fields = paramsMap;

        return jsonApi.savePetition(request)
                .flatMapObservable(resp -> {
                    PetitionInfoRequest request1 = new PetitionInfoRequest();
                    request1.petitionId = resp.petitionId;
                    request1.templateType = "sign_form";
                    request1.systemType = "default";
                    request1.itemCode = model.getPetitionCode();
                    return jsonApi.getPetitionInfo(request1).flatMapObservable(p1 -> {
                        boolean canCreateTemplate = p1.availableActions != null && p1.availableActions.canCreateTemplate;
                        DocumentDraft draft = createDocumentDraft(resp.petitionId, model, null);
                        // Field rows are rebuilt below from every page in order, so the draft
                        // lists only the petition's own fields.
                        draft.fields.clear();

                        if (p1.fields != null && p1.fields.containsKey("amount")) {
                            CustomDocumentField f = (CustomDocumentField) p1.fields.get("amount");
                            if (!TextUtils.isEmpty(f.value)) {
                                draft.amount = Double.parseDouble(f.value);
                            }
                        }

                        if (canCreateTemplate) {
                            draft.editPaymentTemplate = new EditPaymentTemplateRequest.Template();
                            // The payment type id is the item code without its prefix, so "pt_42"
                            // gives "42".
                            draft.editPaymentTemplate.paymentTypeId = request1.itemCode.replace("pt_", "");
                            draft.editPaymentTemplate.amount = draft.amount;
                            draft.editPaymentTemplate.fields = new ArrayList<>();

                            if (draft.payerAsset != null) {
                                Payer p = draft.payerAsset.payer();
                                if (p != null) {
                                    draft.editPaymentTemplate.payer = new EditPaymentTemplateRequest.Template.Payer();
                                    draft.editPaymentTemplate.payer.account = p.account;
                                    draft.editPaymentTemplate.payer.card = p.card;
                                }
                            }
                        }

                        for (String s : pages.keySet()) {
                            for (CustomDocumentField field : getBlockFields(s)) {
                                // Skips hidden fields, the account combo and buttons; amount is
                                // skipped because it is carried in draft.amount.
                                if (!field.isShow ||
                                        field.getControlType() == CustomDocumentField.ControlType.ACC_COMBO
                                        || field.getControlType() == CustomDocumentField.ControlType.BUTTON
                                        || Objects.equals(field.name, "amount")) {
                                    continue;
                                }

                                String value;
                                // For COMBO_NO_KEY fields the row shows the option text that
                                // field.from maps the stored value to, not the model's value.
                                if (field.getControlType() == CustomDocumentField.ControlType.COMBO_NO_KEY
                                        && field.from != null
                                ) {
                                    value = field.from.get(field.value).toString();
                                } else {
                                    value = model.getFieldValue(field.name);
                                }
                                if (TextUtils.isEmpty(value)) {
                                    continue;
                                }
                                if (canCreateTemplate) {
                                    ru.cytanex.api.model.Field f = new ru.cytanex.api.model.Field(field.name, value);
                                    draft.editPaymentTemplate.fields.add(f);
                                }
                                DocumentDraft.createField(field.name)
                                        .label(field.label == null ? "" : field.label)
                                        .value(value)
                                        .prettyValue(value)
                                        .addTo(draft.fields);
                            }
                        }

                        return Observable.just(draft);
                    });
                });
    }

    /**
     * True for a one-page form, or when the current page points at "-1".
     */
    boolean isFinal() {
        return pages.size() == 1 || LAST_PAGE_ID.equals(pages.get(current).nextBlockId);
    }

    /**
     * Last blocks are pages whose nextBlockId is empty or "-1", and a null blockId also counts as
     * last; fields with an empty blockId join only those. The field order is changed in place: the
     * account combo, amount and fixSum get MAX_VALUE-1 so they sort after the rest, and a missing
     * order becomes 0. For example, orders 3, null and amount sort as 0, 3, MAX_VALUE-1.
     */
    private List<CustomDocumentField> getBlockFields(String blockId) {
        List<String> blockIds = I.of(pages.values())
                .filter(p -> TextUtils.isEmpty(p.nextBlockId) || LAST_PAGE_ID.equals(p.nextBlockId))
                .map(p -> p.blockId).toList();

        final boolean isLastBlock = blockId == null || blockIds.contains(blockId);
        return I.of(fields)
                .filter(f -> Objects.equals(f.blockId, blockId) || (isLastBlock && TextUtils.isEmpty(f.blockId)))
                .withEach(f -> {
                    if (f.getControlType() == CustomDocumentField.ControlType.ACC_COMBO) {
                        f.order = Integer.MAX_VALUE - 1;
                    } else if (Objects.equals("amount", f.name) || Objects.equals("fixSum", f.name)) {
                        f.order = Integer.MAX_VALUE - 1;
                    } else {
                        if (f.order == null) {
                            f.order = 0;
                        }
                    }
                })
                .toSortedList((f, s) -> f.order.compareTo(s.order));
    }

    /**
     * Turns a CustomDocumentField into the TemplateField form the model uses, and adds visibility,
     * the button's target block and a parameter name and value pair. block is parsed from the
     * page's blockId, so that id must be a numeric string.
     */
    public static class TemplateFieldEx extends TemplateField {
        public boolean isVisible;
        public String nextBlockId;
        public String paramName;
        public String paramValue;

        TemplateFieldEx(CustomDocumentField f, String blockId) {
            super();
            type = f.type;
            required = f.required;
            name = f.name;
            label = f.label;
            defaultValue = f.value;
            isVisible = f.isShow;
            nextBlockId = f.nextBlockId;
            paramName = f.paramName;
            paramValue = f.paramValue;
            hint = f.hint;

            // Each key of the field's options becomes an item with its value as text, in the map's
            // iteration order.
            List<TemplateControl.Item> visibleItems = f.from == null ? null
                    : I.of(f.from.keySet()).map(key -> new TemplateControl.Item(key.toString(), f.from.get(key).toString())).toList();
            // A field with no control type is shown as a hidden control.
            control = new TemplateControl(
                    f.getControlType() == null
                            ? CustomDocumentField.ControlType.HIDDEN.toString().toLowerCase()
                            : f.getControlType().toString().toLowerCase(),
                    visibleItems);

            block = Integer.parseInt(blockId);
            readOnly = f.readOnly;
        }
    }
}
