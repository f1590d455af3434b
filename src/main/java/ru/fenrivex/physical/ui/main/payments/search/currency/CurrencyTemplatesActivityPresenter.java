package ru.fenrivex.physical.ui.main.payments.search.currency;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.Template;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.items.dto.CurrencyPaymentTemplate;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads and deletes currency templates through JsonApi on behalf of CurrencyTemplatesActivity.
 * loadData maps each CurrencyPaymentTemplate to a Template-backed CurrencyTemplateModelView and
 * hands the list to renderDataset. deleteCurrencyTemplate sends a delete request and reports the
 * removed item back to the view. Results reach the view through PmSub callbacks, which receive the
 * view as a parameter.
 */
public class CurrencyTemplatesActivityPresenter extends Presenter<CurrencyTemplatesActivity> {

    private final JsonApi jsonApi;


    @Inject
    public CurrencyTemplatesActivityPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Subscription loadData() {
        return jsonApi.getCurrencyTemplates()
                .toObservable()
                .map(templates -> {
                    // label becomes name, code becomes id, and type becomes codePetition, so the
                    // view's id is the template's code. An empty response yields an empty list.
                    List<CurrencyTemplateModelView> result = new ArrayList<>();
                    for (CurrencyPaymentTemplate templ : templates) {
                        Template template = new Template();
                        template.name = templ.label;
                        template.id = templ.code;
                        template.codePetition = templ.type;

                        CurrencyTemplateModelView modelView = new CurrencyTemplateModelView(template);
                        // Only the local icon resource is set, from iconCode; iconUrl stays null.
                        modelView.icon = Drawables.getTemplateIcon(templ.iconCode);

                        result.add(modelView);
                    }
                    return result;
                })
                .compose(this.<List<CurrencyTemplateModelView>>withIo())
                .compose(this.<List<CurrencyTemplateModelView>>toMainThread())
                .subscribe(new PmSub<List<CurrencyTemplateModelView>>() {
                    @Override
                    protected void callOnNext(CurrencyTemplatesActivity view, List<CurrencyTemplateModelView> modelViews) {
                        view.renderDataset(modelViews);
                    }
                });
    }

    public Subscription deleteCurrencyTemplate(final CurrencyTemplateModelView item) {
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        // The id sent is the template code that loadData copied into id, tagged with the item code
        // for currency templates.
        request.petitionId = item.id;
        request.itemCode = "currency_template";
        // The request runs on the io scheduler and is observed on the Android main thread, where
        // the view may change its adapter.
        return jsonApi.deletePetition(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<PetitionsSaveResponse>() {
                    @Override
                    protected void callOnNext(CurrencyTemplatesActivity view, PetitionsSaveResponse response) {
                        // The response body is not inspected; any emitted response counts as a
                        // finished deletion of item.
                        view.onTemplateDeleted(item);
                    }
                });
    }
}
