/*
 * Properties tab for a deposit that lists contract number and dates, term, rate and the amount
 * available for withdrawal as label/value rows. Sessions that are not corporate also get rows for
 * prolongation and for the date from which debiting is possible.
 */
package ru.fenrivex.physical.ui.main.products.deposits.tabs;

import android.content.Context;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPropertiesTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Deposit;

public class DepositPropertiesTab extends AbstractProductPropertiesTab<Deposit> {

    public DepositPropertiesTab(Context context, Deposit product) {
        super(context, product);
    }

    @Override
    protected void fillProductData(PmLayoutBuilder layout) {
        layout.add(R.string.deposit_prop_contract_number, product.contractNumber);
        layout.add(R.string.deposit_prop_contract_date, Format.toHumanDate(product.contractDate));
        layout.add(R.string.deposit_prop_end_date, Format.toHumanDate(product.endDate));
        layout.add(R.string.deposit_prop_term, product.duration);
        layout.add(R.string.deposit_prop_rate, Format.percent(product.rate));

        // Withdrawable amount is the balance minus the minimum balance, with a missing minimum
        // treated as zero. It is zero when outgoing payments are not allowed. For example, a
        // balance of 1500.0 with a minBalance of 1000.0 gives 500.0, and a null minBalance gives
        // 1500.0.
        double allowOut = product.allowOutPayments ? product.balance - (product.minBalance != null ? product.minBalance : 0.0) : 0.0;
        layout.add(R.string.deposit_prop_allow_out, Format.amount(allowOut, product.currency));

        // Prolongation and debit-date rows appear only for sessions that are not corporate.
        if (!App.core().getSession().isCorporate()) {
            layout.add(R.string.deposit_prop_prolong, product.prolongation);
            layout.add(R.string.deposit_prop_date, Format.toHumanDate(product.datePossibilityToDebit));
        }

        // Builds the layout from all rows added above, so any new row must be added before this
        // call.
        layout.build();
    }
}
