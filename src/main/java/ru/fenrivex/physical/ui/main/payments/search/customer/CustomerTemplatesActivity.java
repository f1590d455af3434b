/*
 * Shows the customer's saved payment templates in a searchable list and turns a tapped template
 * into a payment document. On create it injects the presenter, attaches itself, reads the optional
 * args bundle from the intent and starts loading. The presenter calls back with the dataset or,
 * for templates whose payment has a payment type id, with the multi-step check result, after which
 * the router opens the document. Removal asks for confirmation, drops the item from the adapter at
 * once, then asks the presenter to delete it on the server.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.search.AbstractListSearchActivity;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;
import ru.cytanex.api.model.Template;

public class CustomerTemplatesActivity extends AbstractListSearchActivity<CustomerTemplateModelView> implements CustomerTemplatesAdapter.Listener {

	@Inject
	CustomerTemplatesActivityPresenter presenter;

	private final CustomerTemplatesActivityRouter router = new CustomerTemplatesActivityRouter(this);

	private Bundle args;

	private static final String EXTRA_ARGS = "args";

	public static Intent getStartIntent(Context context) {
		return getStartIntent(context, null);
	}

	public static Intent getStartIntent(Context context, Bundle args) {
		Intent intent = new Intent(context, CustomerTemplatesActivity.class);
		// The args may be null: the one-argument overload stores a null bundle under this key, so
		// getBundleExtra in onCreate then returns null.
		intent.putExtra(EXTRA_ARGS, args);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App.injector().inject(this);

		presenter.attach(this);
		// Retrying from the error state runs the same request again, showing progress first.
		lce.setOnErrorReloadClickListener(v -> startRequest());

		args = getIntent().getBundleExtra(EXTRA_ARGS);

		startRequest();
	}

	private void startRequest() {
		lce.showProgress();
		addSubscription(presenter.loadData());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detach();
	}

	@Override
	protected FilterableAdapter<?, CustomerTemplateModelView> createAdapter(List<CustomerTemplateModelView> dataset) {
		CustomerTemplatesAdapter adapter = new CustomerTemplatesAdapter(this, dataset);
		adapter.setListener(this);
		return adapter;
	}

	@Override
	public void onItemClick(CustomerTemplateModelView model) {
        // Проверяем, создается ли мультмшаговый шаблон
        if (!TextUtils.isEmpty(model.getModel().payment.paymentTypeId)) {
            // Such a template waits on the server check, and onMultiStepChecked hides this
            // progress before routing.
            showProgress();
            addSubscription(presenter.checkForMultiStep(model.getModel(), args));
        } else {
            router.createFromCustomerTemplate(model.getModel(), args, false);
        }
    }

    void onMultiStepChecked(Template template, Bundle args,
	                        boolean multistep) {
        hideProgress();
        router.createFromCustomerTemplate(template, args, multistep);
	}

	@Override
	public void onRemoveClick(final CustomerTemplateModelView models) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
		builder.setTitle(R.string.customer_templates_dlg_remove_title);
		builder.setMessage(getString(R.string.customer_templates_dlg_remove_message, models.name));
		builder.setPositiveButton(R.string.ok, (dialog, which) -> {
			// The row leaves the list before the server answers; a failed delete is only logged by
			// the presenter.
			adapter.removeItem(models);
			presenter.deleteCustomerTemplate(models);
		});
		builder.setNegativeButton(R.string.cancel, null);
		showDialog(builder);
	}
}
