/*
 * Shows the list of charges, optionally for one request id, in a swipe-to-refresh RecyclerView
 * inside a loading, content, error or empty layout. On create it binds views, injects and attaches
 * the presenter, and starts the first load. Reload, pull-to-refresh and the first load all call
 * startRequest with the same id. The presenter replies with onReceiveResult or onError.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class GisgmpChargeListActivity  extends ToolbarActivity {

	@BindView(R.id.list) RecyclerView list;
	@BindView(R.id.lce) PmLceLayout lce;
	@BindView(R.id.refresh) public SwipeRefreshLayout refresh;

	// Params Name
	private static final String REQUEST_ID = "request_id";

	@Inject
	GisgmpChargeListPresenter presenter;

	/**
	 * Used by the row click handler to start a payment for the tapped charge.
	 */
	private final GisgmpListActivityRouter router = new GisgmpListActivityRouter(this);
	// Start Activity
	public static Intent getStartIntent(Context context) {
		return new Intent(context, GisgmpChargeListActivity.class);
	}

	/**
	 * A null requestId adds no extra, so the list is then loaded with the default id 0, as in the
	 * no-argument variant.
	 */
	public static Intent getStartIntent(Context context, Long requestId) {
		final Intent intent = new Intent(context, GisgmpChargeListActivity.class);
		if (requestId != null)
			intent.putExtra(REQUEST_ID, requestId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gisgmp_charge_list);
		ButterKnife.bind(this);
		// Injection must finish before attach, since it is what sets the presenter field.
		App.injector().inject(this);
		presenter.attach(this);

		// Without the extra this is 0; the same value is captured by both the reload and refresh
		// lambdas.
		long gisgmpProfileId = getIntent().getLongExtra(REQUEST_ID, 0);

		// LCE layout
		lce.setOnReloadClickListener(v -> startRequest(gisgmpProfileId));

		// A separator decoration is added here, and onReceiveResult adds one only when none is
		// present.
		list.addItemDecoration(new ItemSeparatorDecoration(this));

		refresh.setOnRefreshListener(() -> startRequest(gisgmpProfileId));
		refresh.setColorSchemeResources(R.color.colorPrimary);

		startRequest(gisgmpProfileId);
	}

	/**
	 * The returned subscription is handed to addSubscription.
	 */
	private void startRequest(long gisgmpProfileId) {
		lce.showProgress();
		addSubscription(
				presenter.loadChargeList(gisgmpProfileId)
		);
	}

	/**
	 * Stops the refresh spinner and shows the error state, whose reload button retries with the
	 * same id.
	 */
	@Override
	public void onError(String errorMsg) {
		refresh.setRefreshing(false);
		lce.showError(errorMsg);
	}

	/**
	 * A fresh adapter is built for each result, so after a refresh the list shows only the new
	 * data.
	 */
	public void onReceiveResult(List<ChargeModelView> models) {
		if (models != null && !models.isEmpty()) {
			if (list.getItemDecorationCount() == 0)
				list.addItemDecoration(new ItemSeparatorDecoration(getContext()));
			final ChargesAdapter adapter = new ChargesAdapter(getContext(), models);
			// A tap passes the underlying GisgmpCharge to the router; the position is ignored.
			adapter.setListener((item, pos) -> router.createPayment(item.getModel()));
			list.setAdapter(adapter);
			lce.showContent();
		} else {
			// Both a null and an empty result show the empty state with the list-empty message.
			lce.showEmpty(R.string.gisgmp_list_empty);
		}

		// Runs in both branches, so pull-to-refresh always stops spinning once a result arrives.
		refresh.setRefreshing(false);
	}

}
