/*
 * Extends the API document presenter with a required confirmation checkbox that is driven by
 * account prefixes. loadRequiredContoInfo fetches a localization entry and keeps its "conto" map,
 * from prefix to checkbox text, in requiredPrefixes. If that map is non-empty, the model
 * subscriber registers a listener on the model. The listener shows, blocks or hides the fragment's
 * checkbox as the payee account changes. The map must be loaded before the model is delivered, or
 * no listener is registered.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import java.util.Map;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Observer;

public abstract class AbstractContoableDocumentPresenter<T extends AbstractDocumentFragment, M extends AbstractTemplateModel>
    extends AbstractApiXmlDocumentPresenter<T, M> {

    protected final JsonApi jsonApi;
    protected final IsFrontParams isFrontParams;
    /**
     * Keys are account prefixes and values are the checkbox text; a null or empty map turns the
     * checkbox logic off.
     */
    protected Map<String, String> requiredPrefixes;
    /**
     * Kept so that detach can unregister it from the model.
     */
    private TemplateModel.EventListener requiredPrefixesListener;

    public AbstractContoableDocumentPresenter(IsFrontApi api,
                                              Session session,
                                              JsonApi jsonApi,
                                              IsFrontParams isFrontParams) {
        super(api, session);

        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    @Override
    protected Observer<M> modelSubscriber() {
        return new ApiXmlModelSub();
    }

    @Override
    public void detach() {
        // Unregistered so that the model stops calling back into this presenter once it is
        // detached.
        if (model != null && requiredPrefixesListener != null) {
            model.unregisterEventListener(requiredPrefixesListener);
        }
        super.detach();
    }

    protected Observable<Boolean> loadRequiredContoInfo() {
        LocalizationRequest request = new LocalizationRequest("payments_conto_checkbox");
        request.language = "ru";
        request.systemType = "default";

        // Always emits true, whether or not a prefix map came back; a "conto" entry that is not a
        // Map leaves requiredPrefixes unchanged.
        return jsonApi.localization(request).toObservable().map(data -> {

            if (data != null && !data.isEmpty()) {
                Object prefixes = data.get("conto");
                if (prefixes instanceof Map)
                    requiredPrefixes = (Map<String, String>) prefixes;
            }

            return true;
        });
    }

    protected class ApiXmlModelSub extends ModelSub {

        @Override
        protected void callOnNext(T view, M model) {

            if (requiredPrefixes == null || requiredPrefixes.isEmpty())
                super.callOnNext(view, model);

            else {
                requiredPrefixesListener = new TemplateModel.EventListener() {

                    @Override
                    public void onFieldValueChanged(String field, String newValue) {
                        // The view is looked up on each change rather than captured, so changes
                        // that arrive with no view attached are ignored.
                        final AbstractDocumentFragment view = getView();
                        if (view == null)
                            return;

                        if (!"payee.account".equals(field))
                            return;

                        // An empty account shows the checkbox with no text and blocks the create
                        // button.
                        if (newValue == null || newValue.isEmpty()) {
                            view.showRequiredCheckbox(true, true, null);
                            return;
                        }

                        // The first entry, in the map's iteration order, whose key starts the
                        // account wins: with key "123", account "12345" shows that entry's text
                        // and blocks the button until the box is ticked.
                        for (Map.Entry<String, String> entry : requiredPrefixes.entrySet())
                            if (newValue.startsWith(entry.getKey())) {
                                view.showRequiredCheckbox(true, true, entry.getValue());
                                return;
                            }

                        // No prefix matched, so the checkbox is hidden, which also re-enables the
                        // create button.
                        view.showRequiredCheckbox(false, true, null);
                    }

                };

                // Registered before super.callOnNext delivers the model, so the listener is
                // already in place at that point.
                model.registerEventListener(requiredPrefixesListener);

                super.callOnNext(view, model);
            }
        }
    }
}
