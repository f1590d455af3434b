/*
 * Shows the currency exchange history in the hosted CurrencyExchangesFragment. Four buttons open a
 * new exchange or transfer document, the transfer petitions list or the currency templates. A
 * tapped history item comes back through the fragment's Callback and opens its details. Documents
 * and templates receive the bundle given to getStartIntent, taken through getArgs on each tap.
 */
package ru.fenrivex.physical.ui.main.payments.currency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.documents.specs.CurrencyTransferSpec;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.payments.currency.exchange.CurrencyExchangesFragment;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionsActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.search.currency.CurrencyTemplatesActivity;
import ru.cytanex.api.model.Payment;

/**
 * Currency operations: the history of currency exchanges, with actions to exchange currency, make
 * a currency transfer, see the transfer petitions and the transfer templates.
 */
public class CurrencyOperationsActivity extends AbstractCurrencyPetitionsActivity implements CurrencyExchangesFragment.Callback {

    /**
     * Key of the optional bundle extra that getArgs reads back.
     */
    private static final String EXTRA_ARGS = "currency_args";

    /**
     * The bundle of the payments catalogue item is passed on as default values of the documents
     * opened from here.
     */
    public static Intent getStartIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, CurrencyOperationsActivity.class);
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.currency_operations_title);

        // Each tap builds a new document from the spec, so repeated taps never reuse a document.
        findViewById(R.id.btn_currency_exchange).setOnClickListener(v ->
                startActivity(DocumentActivity.fromDocument(this, new CurrencyExchangeSpec().createDocument(getArgs()))));
        findViewById(R.id.btn_currency_transfer).setOnClickListener(v ->
                startActivity(DocumentActivity.fromDocument(this, new CurrencyTransferSpec().createDocument(getArgs()))));
        // The petitions list is opened without the arguments.
        findViewById(R.id.btn_currency_petitions).setOnClickListener(v ->
                startActivity(CurrencyPetitionsActivity.getStartIntent(this)));
        findViewById(R.id.btn_currency_templates).setOnClickListener(v ->
                startActivity(CurrencyTemplatesActivity.getStartIntent(this, getArgs())));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_currency_operations;
    }

    /**
     * Supplies the fragment the base activity hosts; its item taps arrive in onShowItem.
     */
    @Override
    protected Fragment createFragment() {
        return CurrencyExchangesFragment.newInstance();
    }

    @Override
    public void onShowItem(Payment item) {
        // Only the payment itself is passed; the remaining arguments are null, null and false.
        startActivity(HistoryDetailsActivity.getStartIntent(this, item, null, null, false));
    }

    /** A copy each time, since a document may write into its default values. */
    private Bundle getArgs() {
        Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
        // A missing extra gives an empty bundle, so callers never receive null.
        return args == null ? new Bundle() : new Bundle(args);
    }
}
