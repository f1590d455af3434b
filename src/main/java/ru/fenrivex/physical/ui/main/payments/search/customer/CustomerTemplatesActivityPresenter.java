/*
 * Feeds the templates screen. It turns the session's cached or freshly loaded templates into view
 * models, asks the JSON API whether a template's payment type has a multi-step edit form, and
 * deletes templates on the server. Results reach the activity through PmSub subscribers, whose
 * callOnNext is given the activity. The subscriptions for loading and the multi-step check are
 * returned so the activity can track them.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.Template;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CustomerTemplatesActivityPresenter extends Presenter<CustomerTemplatesActivity> {

	private final Session session;
    private final IsFrontApi api;
    private final JsonApi jsonApi;

    @Inject
	public CustomerTemplatesActivityPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        this.session = session;
        this.api = api;
        this.jsonApi = jsonApi;
    }

	public Subscription loadData() {
		return session.customerTemplates().firstOrLoad(false, false)
				.map(data -> {
					// Create view models
					List<CustomerTemplateModelView> result = new ArrayList<>();
					for (Template template : data.templates) {
						CustomerTemplateModelView view = new CustomerTemplateModelView(template);

						// Starts from the template's own icon URL: the sbp and card transfer codes
						// keep it, and every other code replaces it with a URL built from the
						// endpoint.
						view.iconUrl = template.icon == null ? null : template.icon.url;
						// The three card transfer codes are matched ignoring case and get the
						// common default icon, while sbp is matched case-sensitively.
						if (!"card_transfer".equalsIgnoreCase(template.codePetition) &&
								!"card_by_phone_transfer".equalsIgnoreCase(template.codePetition) &&
								!"card_transfer_by_account".equalsIgnoreCase(template.codePetition)) {
							if ("sbp".equals(template.codePetition)) {
								view.icon = ru.fenrivex.physical.R.drawable.ic_sbp_small;
							} else {
								view.icon = DocumentFactory.getDocumentSpec(template.payment, false).getDefaultTemplateIcon();
								// For example, paymentTypeId 42 yields the endpoint followed by
								// download/items/icon/pt_42; the drawable set above still serves
								// the holder as placeholder and error image.
								view.iconUrl = jsonApi.getEndpoint().concat("download/items/icon/pt_").concat(template.paymentTypeId);
							}
						} else {
							view.icon = Drawables.getDefaultTemplateIcon();
						}

						result.add(view);
					}
					return result;
				})
				.compose(this.<List<CustomerTemplateModelView>>withIo())
				.compose(this.<List<CustomerTemplateModelView>>toMainThread())
				.subscribe(new PmSub<List<CustomerTemplateModelView>>() {
					@Override
					protected void callOnNext(CustomerTemplatesActivity view, List<CustomerTemplateModelView> models) {
						view.renderDataset(models);
					}
				});
	}

    Subscription checkForMultiStep(Template template, Bundle args) {
		PetitionInfoRequest request = new PetitionInfoRequest();

		// The item code is pt_ plus the payment's type id, the same prefix used for icon URLs.
		request.itemCode = "pt_" + template.payment.paymentTypeId;
		request.templateType = "edit_form";
		request.systemType = "default";

		return jsonApi.getPetitionInfo(request)
				.map(response -> response.typeInfo != null && response.typeInfo.pages != null && !response.typeInfo.pages.isEmpty())
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PmSub<Boolean>() {
					@Override
					protected void callOnNext(CustomerTemplatesActivity view, Boolean multiStep) {
						view.onMultiStepChecked(template, args, multiStep);
					}
				});
	}

    public void deleteCustomerTemplate(CustomerTemplateModelView model) {
        final String templateId = model.getModel().id;
        // On success the session's templates are asked to update through requestUpdate(true).
        // Errors are only logged, and the list item already removed by the activity is not
        // restored.
        api.deletePaymentTemplate(templateId)
                .subscribe(new Observer<SuccessResponse>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {
                        Timber.e(e, "deleteCustomerTemplate:");
                    }

                    @Override
                    public void onNext(SuccessResponse response) {
                        session.customerTemplates()
                                .requestUpdate(true);
                        Timber.d("deleteCustomerTemplate: success");
                    }
                });
    }
}
