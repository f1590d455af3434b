/*
 * Deposit screen that chooses which actions appear: add funds, add funds by currency exchange, pay
 * out, and close. The choice uses the deposit's payment flags, the linked account's allowed
 * operations from the session, and a front-end parameter for close petitions.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.params.IbankClosingDepositPetitionEnabled;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositAddCurrencyExchangeFundsAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositAddFundsAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositCloseAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositPaymentAction;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Deposit;

public class DepositFragment extends BaseDepositFragment {

    public static DepositFragment newInstance(Deposit deposit) {
        DepositFragment depositFragment = new DepositFragment();
        depositFragment.setProduct(deposit);
        return depositFragment;
    }

    /**
     * The actions are added in this order: add funds, currency add funds, payment, close. A USD
     * deposit that only allows incoming payments, with convInPayment set on its account, gets the
     * two add-funds actions, plus close if it is enabled. A RUB deposit never gets the currency
     * action.
     */
    @Override
    protected List<ProductAction<Deposit>> getProductActions() {
        List<ProductAction<Deposit>> actions = new ArrayList<>(2);
        boolean closingEnabled = App.core().getIsFrontParams().get(IbankClosingDepositPetitionEnabled.class).value();

        if (product.allowInPayments) {
            actions.add(new DepositAddFundsAction());
            if (!"RUB".equalsIgnoreCase(product.currency) &&
                    canAddCurrencyExchangeAction()) {
                actions.add(new DepositAddCurrencyExchangeFundsAction());
            }
        }
        if (product.allowOutPayments) {
            actions.add(new DepositPaymentAction());
        }
        if (closingEnabled)  actions.add(new DepositCloseAction());
        return actions;
    }

    /**
     * Uses the linked account's convInPayment flag when it can. If there is no account id, the
     * account is not found, or it has no allowedOperations, it returns allowInPayments, which is
     * true at the only call site.
     */
    private boolean canAddCurrencyExchangeAction() {
        if (!TextUtils.isEmpty(product.account)) {
            Account account = App.core()
                    .getSession()
                    .accounts()
                    .findById(product.account);
            if (account != null && account.allowedOperations != null) {
                return account.allowedOperations.convInPayment;
            }
        }
        return product.allowInPayments;
    }
}
