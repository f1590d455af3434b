/*
 * Presenter for the SBP pull transfer form. It loads SBP status, the bank list and account data,
 * builds an SbpPullModel for SbpPullFragment, and later saves the filled form as a petition.
 * createPaymentRequest and detach read the model field, which is filled through modelSubscriber,
 * so loadTemplate has to deliver a model first. A listener registered on each built model forwards
 * the form's "cancel" and "settings" events to the fragment until detach unregisters it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankSbpMe2meTbp12;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.models.SbpPullModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpPullPresenter extends AbstractDocumentPresenter<SbpPullFragment, SbpPullModel> {
    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;
    /**
     * Only the "cancel" and "settings" field ids reach the fragment. Other ids are ignored, and so
     * are events that arrive while no view is attached.
     */
    private final TemplateModel.EventListener listener = new TemplateModel.EventListener() {
        @Override
        public void onFieldValueChanged(String fieldId, String newValue) {
            SbpPullFragment view = getView();
            if (view == null) return;
            switch (fieldId) {
                case "cancel":
                    view.cancel();
                    break;
                case "settings":
                    view.showSettings();
                    break;
            }
        }
    };

    @Inject
    SbpPullPresenter(JsonApi jsonApi, IsFrontParams isFrontParams, Session session) {
        super(session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadTemplate(Bundle values) {
        // combineLatest builds a model only after all five sources have emitted once, and any
        // later emission rebuilds it. An error from any source ends the stream in modelSubscriber.
        // The loading work runs on the io scheduler, and the model is delivered on the main
        // thread.
        return Observable.combineLatest(
                jsonApi.sbpStatus(false).toObservable(),
                jsonApi.sbpBankList(SbpScenario.Me2MePull).toObservable(),
                session.sbpAccounts().firstOrLoad(false, false),
                session.accounts().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpMe2meTbp12.class),
                (status, banks, sbpNumbers, accounts, timeoutParam) -> {
                    // Keeps accounts whose number appears in the SBP account list and that allow
                    // outgoing transfers. For example, with accounts A and B where only A is
                    // listed, only A survives, and A is dropped too if allowOut is false.
                    List<Asset<?>> sbpPayeeAccounts = AssetUtils.fromAccounts(accounts)
                            .filter(a -> a.accountNumber() != null &&
                                    sbpNumbers.contains(a.accountNumber()))
                            .filter(Asset::allowOut)
                            .toList();
                    SbpPullModel.Builder builder = new SbpPullModel.Builder(getViewContext());
                    // A null bundle becomes an empty one, so putDefaultValues always receives a
                    // bundle.
                    Bundle defaults = values == null ? new Bundle() : values;
                    builder.putDefaultValues(defaults);
                    // The bank list comes from the Me2MePull scenario. The enabled state follows
                    // status.allowed, and onReceiveModel uses it to decide whether to show the
                    // create button.
                    builder.setAssets(sbpPayeeAccounts)
                            .setBankList(banks)
                            .setEnabled(status.allowed);
                    SbpPullModel model = builder.build();
                    model.registerEventListener(listener);
                    return model;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    public void detach() {
        if (model != null) {
            model.unregisterEventListener(listener);
        }
        super.detach();
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date timestamp, Boolean success) {
        return jsonApi.savePetition(model.getPaymentObject()).toObservable()
                .map(response -> {
                    // The saved petition id fills the common draft fields, and the payee asset
                    // chosen in the form is added on top.
                    SbpDocumentDraft documentDraft = fillDocumentDraft(new SbpDocumentDraft(), response.petitionId, model, null);
                    documentDraft.payeeAsset = model.getSelectedAssetPayee();
                    return documentDraft;
                });
    }
}
