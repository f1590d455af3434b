/*
 * Loads the bank's currency name table first and then lays out the loan card's fields.
 * getLoadSubscription supplies the presenter's load, and the presenter answers with
 * onReceiveResult. onReceiveResult rebuilds every row inside a vertical LinearLayout held in a
 * scroll view. The reload listener clears the load flags and loads again.
 */
package ru.fenrivex.physical.ui.main.products.loancards.tabs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.tabs.AbstractProductLoadableTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.LoanCard;

import rx.Subscription;

/**
 * The loan card's contract and limits. The currency is shown by the name the bank gives it; a
 * currency missing from the bank's table is shown by its code.
 */
public class LoanCardPropertiesTab extends AbstractProductLoadableTab<LoanCard, LoanCardPropertiesTabPresenter> {

    @Inject
    LoanCardPropertiesTabPresenter presenter;

    private final LinearLayout root;

    public LoanCardPropertiesTab(Context context, LoanCard card) {
        super(context, card);
        App.injector().inject(this);
        presenter.attach(this);

        setLayersGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        NestedScrollView scrollView = new NestedScrollView(context);
        // fillViewport stretches the content to the viewport when the rows are shorter than it;
        // the root wraps its height so the view scrolls when the rows are taller.
        scrollView.setFillViewport(true);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView);

        setOnReloadClickListener(view -> {
            // Both flags are cleared before loadData, so the reload is treated as a fresh load.
            pending = false;
            hasResult = false;
            loadData();
        });
    }

    @Override
    protected Subscription getLoadSubscription() {
        return presenter.loadCurrencyNames();
    }

    @Override
    protected LoanCardPropertiesTabPresenter getPresenter() {
        return presenter;
    }

    void onReceiveResult(Map<String, String> currencyNames) {
        hasResult = true;
        pending = false;

        // The card's loan is read without a null check, so it must be present.
        LoanCard.Loan loan = product.loan;
        String currency = loan.currency;
        // Example: with names {"USD" -> "US dollar"}, currency "USD" shows "US dollar" and "EUR"
        // shows "EUR"; a key present with a null name gives null, and so does a null currency.
        String currencyName = currency == null ? null
                : currencyNames.containsKey(currency) ? currencyNames.get(currency) : currency;

        // Old rows are removed first so that a reload does not add a second set.
        root.removeAllViews();
        new PmLayoutBuilder(root)
                .add(R.string.loan_card_prop_name, loan.name)
                .add(R.string.loan_card_prop_number, Format.loanCardPan(product))
                .add(R.string.loan_card_prop_valid_thru, product.validThru)
                .add(R.string.loan_card_prop_state, product.stateDescription != null ? product.stateDescription : product.state)
                .add(R.string.loan_card_prop_contract, loan.contractNumber)
                .add(R.string.loan_card_prop_open_date, Format.toHumanDate(loan.openDate))
                .add(R.string.loan_card_prop_end_date, Format.toHumanDate(loan.endDate))
                .add(R.string.loan_card_prop_currency, currencyName)
                .add(R.string.loan_card_prop_credit_limit, money(loan.creditLimit, currency))
                .add(R.string.loan_card_prop_rest_limit, money(loan.restLimit, currency))
                .add(R.string.loan_card_prop_debt, money(loan.outstandingAmount, currency))
                .add(R.string.loan_card_prop_blocked, money(loan.blockedAndNotCharged, currency))
                .add(R.string.loan_card_prop_payment, money(loan.partialPayment, currency))
                .add(R.string.loan_card_prop_payment_date, Format.toHumanDate(loan.partialDatePayment))
                .build();

        showContent();
    }

    /**
     * A figure the bank did not send leaves its row out instead of showing zero.
     */
    private static String money(Double amount, String currency) {
        // Example: a null creditLimit gives null, while 0.0 still goes through Format.amount.
        return amount == null ? null : Format.amount(amount, currency);
    }

    @Override
    public int getTabTitle() {
        return R.string.product_tab_properties;
    }
}
