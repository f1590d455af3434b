/*
 * Loads the account-opening form from JsonApi, turns its combo fields into an AccountOpenModel,
 * and saves the filled form back as a petition. createPaymentRequest reads
 * model.getPaymentObject(), so the model has to be loaded before a save is requested.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AccountOpenModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.utils.PetitionUtils;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountOpenPresenter extends AbstractDocumentPresenter<AccountOpenFragment, AccountOpenModel> {

    private static final String BRANCH = "branch";
    private static final String TYPE = "type";
    private static final String CURRENCY = "currency";

    /**
     * Allowed currency codes keyed by "current" and "broker". The same map instance goes to the
     * model builder on every load.
     */
    Map<String, List<String>> currencyFilter = new HashMap<String, List<String>>() {{
        put("current", Arrays.asList("RUB", "EUR", "USD", "GBP", "CNY"));
        put("broker", Arrays.asList("RUB"));
    }};

    private final JsonApi jsonApi;

    @Inject
    AccountOpenPresenter(JsonApi jsonApi, Session session) {
        super(session);
        this.jsonApi = jsonApi;
    }

    Subscription loadTemplate() {

        PetitionInfoRequest request = new PetitionInfoRequest();
        request.itemCode = "open_account";
        request.templateType = "edit_form";
        request.systemType = "default";

        // The request runs on the IO scheduler, and the built model is delivered on the Android
        // main thread, where the subscriber can touch views.
        return jsonApi.getPetitionInfo(request)
                .map(response -> {

                    // Groups the response's combo values by field name; the "type", "branch" and
                    // "currency" lists are read below, and a name absent from the response hands
                    // null to its setter.
                    Map<String, List<TemplateControl.Item>> map = PetitionUtils.extractPetitionComboValues(response.fields);

                    AccountOpenModel.Builder builder = new AccountOpenModel.Builder(getViewContext());
                    builder.setAccountTypes(map.get(TYPE))
                            .setBranches(map.get(BRANCH))
                            .setCurrencies(map.get(CURRENCY))
                            .setCurrencyFilter(currencyFilter);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date, Boolean isByMessage) {
        // Saves the model's payment object, turns the single reply into an Observable, and fills a
        // new SbpDocumentDraft from the returned petitionId and the current model.
        return jsonApi.savePetition(model.getPaymentObject())
                .toObservable()
                .map(response -> fillDocumentDraft(new SbpDocumentDraft(),
                        response.petitionId, model, null));
    }
}
