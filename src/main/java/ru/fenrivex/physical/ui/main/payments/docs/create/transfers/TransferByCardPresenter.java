/*
 * Drives the card-number transfer form. It loads the user's accounts and cards together with the
 * required conto info, filters them into the allowed source assets and builds a
 * TransferByCardModel prefilled from a bundle of default values. On submit, the model's payment
 * object is saved as a petition, and its sign-form info is fetched with the returned petition id.
 * That info becomes a DocumentDraft, with an optional payee name row. Both flows read the model
 * field kept by the superclass, so it must be set before createPaymentRequest or isStillLoading
 * runs.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.templates.models.TransferByCardModel;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Observable;
import rx.Subscription;

public class TransferByCardPresenter extends AbstractTransferByPresenter<TransferByCardFragment, TransferByCardModel> {

  private static final String FIELD_PAYEE_NAME = "payeeName";

  @Inject
  public TransferByCardPresenter(Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
    super(session, jsonApi, isFrontParams);
  }

  boolean isStillLoading() {
    return model.isStillLoading();
  }

  public Subscription loadTemplate(Bundle defaultValuesBundle) {
    // The combiner runs once accounts, cards and conto info have each emitted, and again whenever
    // any of them emits later, rebuilding the model each time. The conto value is only awaited,
    // not used here. Only assets that pass all five predicates become selectable sources.
    return Observable.combineLatest(session.accounts().firstOrLoad(false, false), session.cards().firstOrLoad(false, false),
      loadRequiredContoInfo(),
      (accounts, cards, contoBalance) -> {
        List assets = AssetUtils.from(accounts, cards)
          .filter(AssetUtils.PREDICATE_RUB_OUT)
          .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
          .filter(AssetUtils.PREDICATE_OPEN_CARDS)
          .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
          .filter(PREDICATE_NO_TERM_DEPOSIT)
          .toList();
      // Keep only the user's own purpose text, without the generated transfer description
      if (defaultValuesBundle != null && defaultValuesBundle.containsKey("purpose")) {
        // Keeps the text before the first marker occurrence and then drops the first newline in
        // it, so "Rent\n" followed by the marker and more text becomes "Rent". The bundle is
        // changed in place, so the builder below sees the trimmed value.
        defaultValuesBundle.putString("purpose", defaultValuesBundle.getString("purpose").split("Перевод по номеру карты")[0].replaceFirst("\n", ""));
      }
        TransferByCardModel.Builder template = new TransferByCardModel.Builder(getViewContext());
        template.putDefaultValues(defaultValuesBundle);
        template.setAssets(assets);
        return template.build();

        }

    ).
    compose(toMainThread()).
    subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date scheduleDate, Boolean contoCheckbox) {
        PetitionsSaveRequest paymentObject = model.getPaymentObject();

        // A null checkbox adds no contoCheckbox entry to the payment fields; true or false is sent
        // as given.
        if(contoCheckbox != null){
         paymentObject.fields.put("contoCheckbox", contoCheckbox);
        }

        // The info request is made only after the save succeeds, because it needs the new petition
        // id; a failed save skips it and the error reaches the subscriber.
        return jsonApi.savePetition(paymentObject)
      .flatMap(response -> {
      PetitionInfoRequest petitionInfoRequest = new PetitionInfoRequest();
      petitionInfoRequest.petitionId = response.petitionId;
      petitionInfoRequest.itemCode = "card_transfer";
      petitionInfoRequest.systemType = "default";
      petitionInfoRequest.templateType = "sign_form";
      return jsonApi.getPetitionInfo(petitionInfoRequest);
      })
      .flatMapObservable(infoResponse -> {
      // The draft id comes from the "id" field of the info response, not from the petition id of
      // the save step.
      final DocumentDraft draft = createDocumentDraft(infoResponse.fields.get("id"), (AbstractTemplateModel) model, (Date) null);

      // Points the draft's edit template at the same payment id as the draft itself.
      draft.editPaymentTemplate.paymentId = draft.paymentId;

      String payeeName = (String) infoResponse.fields.get(FIELD_PAYEE_NAME);
      // TextUtils.isEmpty treats null and "" alike, so the payee row is added only when the
      // response holds some text.
      if (!TextUtils.isEmpty(payeeName)) {
      draft.fields.add(createField(FIELD_PAYEE_NAME, R.string.client_transfer_phone_name, payeeName));
      }
        return Observable.just(draft);
    });
  }

  /**
   * Uses the raw value as both value and prettyValue, with the label read from the given string
   * resource.
   */
  private DocumentDraft.Field createField(String name, int title, String value) {
        return DocumentDraft.createField(name)
          .label(getAppString(title))
          .value(value)
          .prettyValue(value)
          .build();
        }
    }
