/*
 * Shows the details of a currency exchange from payment history: the sold amount, the rate, the
 * received amount and an optional fee. These rows are all shown in the fields block, and the base
 * class's separate amount block is left empty. The fragment is made through newInstance, gets its
 * presenter injected in onCreate and then attaches itself to that presenter. The base class calls
 * the overridden hooks to fill the screen. For draft, processed and rejected exchanges it shows
 * the share, repeat and template buttons itself; for every other state it leaves the buttons to
 * the base class.
 */
package ru.fenrivex.physical.ui.main.history.details.exchange;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Payment;

public class ExchangeHistoryDetailsFragment extends AbstractHistoryDetailsFragment {

    /**
     * Adds no exchange-specific arguments; the payment and the multistep flag go through the
     * shared processCommonArguments, and its result is returned typed as this fragment.
     */
    public static ExchangeHistoryDetailsFragment newInstance(AbstractPayment payment, boolean multistep) {
        ExchangeHistoryDetailsFragment fragment = new ExchangeHistoryDetailsFragment();
        return processCommonArguments(payment, fragment, multistep);
    }

    @Inject
    ExchangeHistoryDetailsPresenter presenter;

    @Override
    protected ExchangeHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come after super.onCreate and before attach, because getPresenter
        // returns the injected field, which is null until this line runs.
        App.injector().inject(this);
        getPresenter().attach(this);
    }

    /**
     * Intentionally empty, because both amounts and the fee are shown by addFieldsBlock instead.
     */
    @Override
    protected void addAmountBlock(Payment payment, boolean isIncoming) {
    }

    @Override
    protected void setupButtons(Payment payment) {
        // The state checks ignore case, so "Processed" matches as well; any other state, such as
        // one still in progress, falls through to the base class rules.
        if ("draft".equalsIgnoreCase(payment.state)
                || "processed".equalsIgnoreCase(payment.state)
                || "rejected".equalsIgnoreCase(payment.state)) {

            btnShare.setVisibility(View.VISIBLE);
            btnRepeatAnswer.setVisibility(View.VISIBLE);
            btnCreateTemplate.setVisibility(View.VISIBLE);
        } else {
            super.setupButtons(payment);
        }
    }

    @Override
    protected void addFieldsBlock(Payment payment, boolean isIncoming) {
        // This cast requires the fragment to be opened only for a CurrencyExchangePayment; any
        // other Payment subtype throws ClassCastException here.
        CurrencyExchangePayment item = (CurrencyExchangePayment) payment;
        PmLayoutBuilder b = new PmLayoutBuilder(this.root);

        String amount;
        // The amount variable is reused for each formatted value, in the order of the rows: sold
        // amount first, then received amount, then fee.
        amount = Format.amount(item.amount, item.currency);
        b.add(getString(R.string.currency_exchange_amount_out), amount);
        b.add(getString(R.string.currency_exchange_rate), item.rateInfo.rate);
        amount = Format.amount(item.convAmount, item.convCurrency);
        b.add(getString(R.string.currency_exchange_amount_in), amount);

        // The fee row is added only when a fee object is present, so exchanges without a fee show
        // three rows.
        if (item.fee != null) {
            amount = Format.amount(item.fee.amount, item.fee.currency);
            b.add(getString(R.string.field_info_fee), amount);
        }

        b.build();
    }
}
