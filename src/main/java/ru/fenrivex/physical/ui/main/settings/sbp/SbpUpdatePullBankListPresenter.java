/*
 * Loads the SBP bank list for the Me2MePull scenario together with the ids already allowed for
 * pull, and builds a checklist model from them. Saving posts the model's payment object as a
 * petition and wraps the returned petition id in a draft. combineLatest waits for both requests
 * before building. The bankIds default lists the allowed banks found in the bank list, joined with
 * semicolons.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SbpUpdatePullBankListModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpUpdatePullBankListPresenter extends AbstractDocumentPresenter<SbpUpdatePullBankListFragment, SbpUpdatePullBankListModel> {

    private final JsonApi jsonApi;

    @Inject
    public SbpUpdatePullBankListPresenter(JsonApi jsonApi, Session session) {
        super(session);
        this.jsonApi = jsonApi;
    }

    protected Subscription loadData() {

        return Observable.combineLatest(
            jsonApi.getPullAllowedBankList().toObservable().observeOn(AndroidSchedulers.mainThread()),
            jsonApi.sbpBankList(SbpScenario.Me2MePull).toObservable().observeOn(AndroidSchedulers.mainThread()),
            (strings, sbpBanks) -> {
                Bundle defaultValues = new Bundle();
                List<TemplateControl.Item> listItems = new ArrayList<>();
                List<String> checkedItems = new ArrayList<>();
                // With a null or empty bank list the model gets no items and an empty bankIds
                // string, even when allowed ids were returned.
                if (sbpBanks == null || sbpBanks.isEmpty()) {
                    defaultValues.putString("bankIds", TextUtils.join(";", checkedItems));
                    SbpUpdatePullBankListModel.Builder builder = new SbpUpdatePullBankListModel.Builder(getViewContext())
                        .setBankList(listItems);
                    builder.setDefaultValues(defaultValues);
                    return builder.build();
                }

                // Banks keep the order of the list, and a bank is checked only when its id is in
                // the allowed list, so allowed ids missing from the bank list are dropped. For
                // example, banks A, B and C with allowed ids B and D give items A, B and C and
                // bankIds "B".
                for (SbpBankInfo sbpBankInfo: sbpBanks) {
                    TemplateControl.Item item = new TemplateControl.Item(sbpBankInfo.bankId, sbpBankInfo.bankName);
                    listItems.add(item);
                    if (strings != null && strings.contains(sbpBankInfo.bankId)) {
                        checkedItems.add(sbpBankInfo.bankId);
                    }
                }

                defaultValues.putString("bankIds", TextUtils.join(";", checkedItems));
                SbpUpdatePullBankListModel.Builder builder = new SbpUpdatePullBankListModel.Builder(getViewContext())
                    .setBankList(listItems);
                builder.setDefaultValues(defaultValues);
                return builder.build();
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(modelSubscriber());
    }

    @Override protected Observable<DocumentDraft> createPaymentRequest(Date openDate, Boolean isCompleted) {
        // The draft is built from the returned petition id, the current model and the open date,
        // with fees hidden.
        return jsonApi.savePetition(model.getPaymentObject())
            .toObservable()
            .map(response -> {
                DocumentDraft documentDraft = createDocumentDraft(response.petitionId, model, openDate);
                documentDraft.isShowFee = false;
                return documentDraft;
            });
    }
}
