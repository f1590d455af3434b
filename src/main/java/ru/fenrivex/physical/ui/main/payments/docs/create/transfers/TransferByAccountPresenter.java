/*
 * Drives the transfer-by-account form in two stages. loadTemplate waits for accounts, cards, a
 * special-conto parameter and conto info, filters the source assets, cleans the default purpose
 * and publishes a TransferByAccountModel on the main thread. createPaymentRequest later saves the
 * model's petition, fetches that petition's info and turns it into a DocumentDraft. It either adds
 * just the payee name or rebuilds every field from the response, depending on the
 * isPhysicalAccountTransfer flag. The model, jsonApi and session it uses are inherited.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankCardTransferByAccountSpecialConto;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.TransferByAccountModel;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Observable;
import rx.Subscription;

public class TransferByAccountPresenter extends AbstractTransferByPresenter<TransferByAccountFragment, TransferByAccountModel> {
    @Inject
    public TransferByAccountPresenter(Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
        super(session, jsonApi, isFrontParams);
    }

    public Subscription loadTemplate(Bundle defaultValues) {
        // combineLatest emits only after all four sources have emitted once, so the model is never
        // built before the conto info arrives, even though its value is not read here. Any later
        // emission from a source rebuilds the model.
        return Observable.combineLatest(session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankCardTransferByAccountSpecialConto.class),
                loadRequiredContoInfo(),
                (accounts, cards, specialConto, contoInfo) -> {
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_RUB_OUT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                            .filter(PREDICATE_NO_TERM_DEPOSIT)
                            .toList();
                    // Keeps the text before the first occurrence of the fixed phrase and drops the
                    // first newline. Example: "Rent", a newline, then the phrase and an account,
                    // splits to "Rent" plus a newline and is stored as "Rent". The Bundle is
                    // changed in place, so the caller's copy sees the trimmed value.
                    if (defaultValues != null && defaultValues.containsKey("purpose")) {
                        String purpose = defaultValues.getString("purpose");
                        String splitted[] = purpose.split("Перевод по номеру счета");
                        defaultValues.putString("purpose", splitted[0].replaceFirst("\n", ""));
                    }
                    TransferByAccountModel.Builder builder = new TransferByAccountModel.Builder(getViewContext());
                    builder.putDefaultValues(defaultValues);
                    builder.setAssets(assets);
                    builder.setSpecialConto(specialConto.value());

                    // The model is delivered on the main thread to modelSubscriber, and the
                    // returned Subscription lets the caller cancel loading.
                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * Serves both as the response key read below and as the id of the payee field added to the
     * draft.
     */
    private static final String FIELD_PAYEE_NAME = "payeeName";

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date scheduleDate, Boolean contoCheckbox) {
        PetitionsSaveRequest request = model.getPaymentObject();
        // contoCheckbox is written only when it is non-null, so a null adds nothing to the request
        // fields.
        if (contoCheckbox != null) {
            request.fields.put("contoCheckbox", contoCheckbox);
        }
        return jsonApi.savePetition(request)
                .flatMap(petition -> {
                    // The save result supplies only the petition id. The info call with item code
                    // card_transfer_by_account returns the fields used for the draft.
                    PetitionInfoRequest petitionRequest = new PetitionInfoRequest();
                    petitionRequest.petitionId = petition.petitionId;
                    petitionRequest.itemCode = "card_transfer_by_account";
                    return jsonApi.getPetitionInfo(petitionRequest);
                })
                .flatMapObservable(info -> {
                    DocumentDraft draft = createDocumentDraft(info.fields.get("id"), model, null);
                    // Copies the new payment id into the template being edited, so the template
                    // refers to the same payment.
                    draft.editPaymentTemplate.paymentId = draft.paymentId;

                    String payeeName = (String) info.fields.get(FIELD_PAYEE_NAME);
                    // The flag is parsed from its string form, and only a case-insensitive "true"
                    // counts as true. Example: "false" clears the draft fields and rebuilds them
                    // from the response. "TRUE" or an absent flag keeps the fields and only adds
                    // the payee name when it is non-empty.
                    if (info.fields.get("isPhysicalAccountTransfer") != null && !Boolean.parseBoolean(info.fields.get("isPhysicalAccountTransfer").toString())) {
                        draft.fields.clear();
                        fillFieldsFromResponse(draft, info.fields);
                    } else if (!TextUtils.isEmpty(payeeName)) {
                        draft.fields.add(createField(FIELD_PAYEE_NAME, R.string.client_transfer_phone_name, payeeName));
                    }
                    return Observable.just(draft);
                });
    }

    /**
     * Appends one field per non-empty response value, in this order, using the value's toString.
     * Null or empty values are skipped, except payeeKpp, which is always added. The payee
     * account's pretty value goes through Format.accountNumber, and the date is reformatted to
     * FORMAT_STANDARD for both value and pretty value.
     */
    private void fillFieldsFromResponse(DocumentDraft draft, LinkedHashMap<String, Object> fields) {
        String payeeName = fields.get("payeeName") != null ? fields.get("payeeName").toString() : null;
        if (!TextUtils.isEmpty(payeeName)) {
            draft.fields.add(new DocumentDraft.Field("payeeName", payeeName, getView().getContext().getString(R.string.transfer_by_acc_payee_name), payeeName));
        }

        String payeeAccount = fields.get("payeeAccount") != null ? fields.get("payeeAccount").toString() : null;
        if (!TextUtils.isEmpty(payeeAccount)) {
            draft.fields.add(new DocumentDraft.Field("payeeAccount", payeeAccount, getView().getContext().getString(R.string.transfer_by_acc_payee_acc), Format.accountNumber(payeeAccount)));
        }

        String payeeBankBic = fields.get("payeeBankBic") != null ? fields.get("payeeBankBic").toString() : null;
        if (!TextUtils.isEmpty(payeeBankBic)) {
            draft.fields.add(new DocumentDraft.Field("payeeBankBic", payeeBankBic, getView().getContext().getString(R.string.transfer_by_acc_payee_bank_bic), payeeBankBic));
        }

        String payeeBankName = fields.get("payeeBankName") != null ? fields.get("payeeBankName").toString() : null;
        if (!TextUtils.isEmpty(payeeBankName)) {
            draft.fields.add(new DocumentDraft.Field("payeeBankName", payeeBankName, getView().getContext().getString(R.string.transfer_by_acc_payee_bank_name), payeeBankName));
        }

        String payeeBankCorrespondentAccount = fields.get("payeeBankCorrespondentAccount") != null ? fields.get("payeeBankCorrespondentAccount").toString() : null;
        if (!TextUtils.isEmpty(payeeBankCorrespondentAccount)) {
            draft.fields.add(new DocumentDraft.Field("payeeBankCorrespondentAccount", payeeBankCorrespondentAccount, getView().getContext().getString(R.string.transfer_by_acc_payee_bank_corr_acc), payeeBankCorrespondentAccount));
        }

        String payeeInn = fields.get("payeeInn") != null ? fields.get("payeeInn").toString() : null;
        if (!TextUtils.isEmpty(payeeInn)) {
            draft.fields.add(new DocumentDraft.Field("payeeInn", payeeInn, getView().getContext().getString(R.string.transfer_by_acc_payee_inn), payeeInn));
        }

        // An absent KPP becomes "0". "0.0", the text Double.toString gives for zero, is also shown
        // as "0", so both cases display the same.
        String payeeKpp = fields.get("payeeKpp") != null ? fields.get("payeeKpp").toString() : "0";
        if (payeeKpp.equals("0.0")) {
            payeeKpp = "0";
        }
        draft.fields.add(new DocumentDraft.Field("payeeKpp", payeeKpp, getView().getContext().getString(R.string.transfer_by_acc_payee_kpp), payeeKpp));


        String purpose = fields.get("purpose") != null ? fields.get("purpose").toString() : null;
        if (!TextUtils.isEmpty(purpose)) {
            draft.fields.add(new DocumentDraft.Field("purpose", purpose, getView().getContext().getString(R.string.transfer_by_acc_purpose), purpose));
        }

        String date = fields.get("date") != null ? fields.get("date").toString() : null;
        if (!TextUtils.isEmpty(date)) {
            draft.fields.add(new DocumentDraft.Field("date", Format.fromServerDate(date, Format.FORMAT_STANDARD), getView().getContext().getString(R.string.transfer_by_acc_date),
                    Format.fromServerDate(date, Format.FORMAT_STANDARD)));
        }
    }

    /**
     * Uses one string for both value and pretty value. The label comes from getAppString, whereas
     * fillFieldsFromResponse reads its labels through the view's context.
     */
    private DocumentDraft.Field createField(String id, int label, String valueAndPrettyValue) {
        return DocumentDraft.createField(id)
                .label(getAppString(label))
                .value(valueAndPrettyValue)
                .prettyValue(valueAndPrettyValue)
                .build();
    }
}
