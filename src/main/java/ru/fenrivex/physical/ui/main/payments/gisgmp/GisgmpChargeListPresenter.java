/*
 * Loads the charge list from the JSON API and hands it to the attached GisgmpChargeListActivity.
 * Each GisgmpCharge is wrapped in a ChargeModelView. The list goes to onReceiveResult; errors go
 * to the base subscriber's handling, which feeds the activity's onError path.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpChargeListRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GisgmpChargeListPresenter extends Presenter<GisgmpChargeListActivity> {

	//region Fields
	private final JsonApi jsonApi;
	//endregion

	@Inject
	public GisgmpChargeListPresenter( JsonApi jsonApi, Session session) {
		this.jsonApi = jsonApi;
	}

	/**
	 * The request is built with null for its first two arguments and parentId as the third; 0
	 * comes in when the activity was started without an id.
	 */
	public Subscription loadChargeList(Long parentId) {
		return this.jsonApi.gisGmpChargeListRequest(new GisgmpChargeListRequest(null, null, parentId))
				.map(modelDatas -> {
					final ArrayList<ChargeModelView> modelViews = new ArrayList<>();
					for (GisgmpCharge item: modelDatas) {
						modelViews.add(new ChargeModelView(item));
					}
					return modelViews;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PmSub<ArrayList<ChargeModelView>>() {

					@Override
					protected void callOnNext(GisgmpChargeListActivity view, ArrayList<ChargeModelView> request) {
						view.onReceiveResult(request);
					}

					@Override
					protected void callOnError(GisgmpChargeListActivity view, Throwable e, String errorMsg) {
						super.callOnError(view, e, errorMsg);
					}
				});
	}
}
