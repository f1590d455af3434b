package ru.fenrivex.physical.ui.main.payments.search.currency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.search.AbstractListSearchActivity;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;

/**
 * Shows the user's currency payment templates in the searchable list provided by
 * AbstractListSearchActivity, and handles taps on a row or on its remove button. onCreate injects
 * the presenter, attaches it and starts a load. The presenter later calls renderDataset with the
 * result and onTemplateDeleted after a removal. Subscriptions go through addSubscription, and the
 * presenter is detached in onDestroy.
 */
public class CurrencyTemplatesActivity extends AbstractListSearchActivity<CurrencyTemplateModelView> implements CurrencyTemplatesAdapter.Listener {

    private final CurrencyTemplatesActivityRouter router = new CurrencyTemplatesActivityRouter(this);

    @Inject
    CurrencyTemplatesActivityPresenter presenter;

    /**
     * Key under which getStartIntent stores the optional Bundle; the no-argument overload stores
     * null under it.
     */
    private static final String EXTRA_ARGS = "args";

    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, null);
    }

    public static Intent getStartIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, CurrencyTemplatesActivity.class);
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attach, since presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);

        // The reload button in the error state repeats the same request.
        lce.setOnErrorReloadClickListener(v -> startRequest());
        startRequest();
    }

    private void startRequest() {
        // Progress is shown before the request starts; the loaded list reaches the screen through
        // renderDataset.
        lce.showProgress();
        addSubscription(presenter.loadData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected FilterableAdapter<?, CurrencyTemplateModelView> createAdapter(List<CurrencyTemplateModelView> dataset) {
        CurrencyTemplatesAdapter adapter = new CurrencyTemplatesAdapter(this, dataset);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(CurrencyTemplateModelView template) {
        Bundle extras = new Bundle();
        // The document receives the raw Template plus its id under the originPetitionId key.
        extras.putString("originPetitionId", template.id);
        router.createFromCurrencyTemplate(template.getModel(), extras);
    }

    @Override
    public void onRemoveClick(final CurrencyTemplateModelView template) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.customer_templates_dlg_remove_title);
        builder.setMessage(getString(R.string.customer_templates_dlg_remove_message, template.name));
        // Deletion runs only after confirmation. The row is removed later in onTemplateDeleted,
        // once the server responds, not here.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            addSubscription(presenter.deleteCurrencyTemplate(template));
        });
        builder.setNegativeButton(R.string.cancel, null);
        showDialog(builder);
    }

    /**
     * Called by the presenter on the main thread after a delete response arrives; drops the item
     * from the adapter's dataset.
     */
    public void onTemplateDeleted(CurrencyTemplateModelView template) {
        adapter.removeItem(template);
    }

}
