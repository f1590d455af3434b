/*
 * Base presenter for transfer forms that may need a required checkbox. It loads a map of payee
 * account prefixes from localization and, once a model arrives, watches the payeeAccount field to
 * show or hide that checkbox. loadRequiredContoInfo fills requiredPrefixes, and TransferModelSub
 * reads it when the model is delivered, so prefixes that load after delivery add no listener for
 * that model. detach removes the listener before the base detach runs.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import java.util.Map;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.models.AbstractTransferByModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Observer;

public abstract class AbstractTransferByPresenter<T extends AbstractDocumentFragment, M extends AbstractTransferByModel>
        extends AbstractDocumentPresenter<T, M>
{
    protected final JsonApi jsonApi;
    protected final IsFrontParams isFrontParams;

    // Префиксы счёта получателя, для которых требуется флаг ЧС, и описания к ним.
    protected Map<String, String> requiredPrefixes;
    /**
     * Kept so that detach can unregister the exact listener that TransferModelSub registered on
     * the model.
     */
    private TemplateModel.EventListener requiredPrefixesListener;

    public AbstractTransferByPresenter(Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
        super(session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    @Override
    protected Observer<M> modelSubscriber() {
        return new TransferModelSub();
    }

    @Override
    public void detach() {
        // Either can be null: the model if loading never finished, and the listener if no prefixes
        // were known when the model arrived.
        if (model != null && requiredPrefixesListener != null) {
            model.unregisterEventListener(requiredPrefixesListener);
        }
        super.detach();
    }

    /**
     * Асинхронная загрузка префиксов счетов, требующих флаг ЧС, из локализации.
     */
    protected Observable<Boolean> loadRequiredContoInfo() {

        final LocalizationRequest p = new LocalizationRequest("payments_conto_checkbox");
        p.language   = "ru";
        p.systemType = "default";

        return jsonApi.localization(p)
                .toObservable()
                .map(localization -> {

                    // An empty or missing answer still emits true and leaves requiredPrefixes
                    // unchanged. Since the emitted value is always true, it only signals that
                    // loading is complete.
                    if (localization == null || localization.isEmpty()) {
                        return true;
                    }

                    final Object conto = localization.get("conto");

                    // Only a Map under the conto key is taken, and it is cast without checking its
                    // entry types. Any other value keeps the previous prefixes.
                    if (conto instanceof  Map) {
                        //noinspection all
                        AbstractTransferByPresenter.this.requiredPrefixes = (Map<String, String>) conto;
                    }

                    return true;
                });
    }

    protected class TransferModelSub extends ModelSub {

        @Override
        protected void callOnNext(T view, M model) {

            // With no prefixes no listener is created: the model is delivered as is, and the
            // checkbox logic is never set up.
            if (requiredPrefixes == null || requiredPrefixes.isEmpty()) {
                super.callOnNext(view, model);
                return;
            }

            requiredPrefixesListener = new TemplateModel.EventListener() {

                @Override
                public void onFieldValueChanged(String name, String value) {

                    // The view is read when the event fires, so events that arrive after detach
                    // are dropped.
                    final T activity = getView();

                    if (activity == null) {
                        return;
                    }

                    if (!"payeeAccount".equals(name)) {
                        return;
                    }

                    // Clearing the account hides the checkbox and passes no description.
                    if (value == null || value.isEmpty()) {
                        activity.showRequiredCheckbox(false, true, null);
                    }
                    else {
                        boolean show = false;
                        String description = null;

                        // Each prefix is tested with startsWith. For example, with a key "301" and
                        // the value "30112", show becomes true and the description is that key's
                        // value. If no prefix matches, the checkbox is hidden.
                        for (Map.Entry<String, String> ch : requiredPrefixes.entrySet()) {

                            if (value.startsWith(ch.getKey())) {
                                show = true;
                                description = ch.getValue();
                                break; // the first matching prefix wins
                            }
                        }

                        activity.showRequiredCheckbox(show, true, description);
                    }
                }
            };

            // The listener is registered before the base callback passes the model to the view.
            model.registerEventListener(requiredPrefixesListener);
            super.callOnNext(view, model);
        }
    }
}
