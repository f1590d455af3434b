/*
 * Loan product screen built on AbstractProductFragment. It supplies and fills the header layout
 * and picks which actions a loan offers from its state and credit limit. It adds a properties tab
 * and, when the loan names an account, that account's statement starting three months back.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanAdvancedRepaymentAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanChangeLimitAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanPaymentScheduleAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanRepayAction;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanPropertiesTab;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Loan;

/**
 * Loan screen: the header shows the name, contract and debt; the tabs hold actions, properties
 * and the loan account's statement.
 */
public class LoanFragment extends AbstractProductFragment<Loan> {

    /**
     * The statement starts three months back, as for the other credit products.
     */
    private static final int DATE_OFFSET_RELATIVE_FIELD = Calendar.MONTH;
    /**
     * The field and value are passed together to setDateOffsetRelative when the statement tab is
     * created.
     */
    private static final int DATE_OFFSET_RELATIVE_VALUE = -3;

    public static LoanFragment newInstance(Loan loan) {
        LoanFragment fragment = new LoanFragment();
        fragment.setProduct(loan);
        return fragment;
    }

    @Override
    public String getTitle() {
        // The field is used when it is set, otherwise getProduct(); with no loan at all the title
        // is null.
        Loan loan = product != null ? product : getProduct();
        return loan == null ? null : loan.name;
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_loan;
    }

    @Override
    protected void fillProductData() {
        // getView() is used without a null check, so this must run once the view exists; an empty
        // contract number leaves the number line blank instead of the template with no value.
        View view = getView();
        ((TextView) view.findViewById(R.id.text_name)).setText(product.name);
        ((TextView) view.findViewById(R.id.text_number)).setText(
                TextUtils.isEmpty(product.contractNumber) ? null : getString(R.string.loan_contract_number, product.contractNumber));
        ((TextView) view.findViewById(R.id.text_balance)).setText(Format.restAmount(product));
    }

    /**
     * Closed loans have nothing to do; a credit line (one with a limit) can also have its limit
     * changed.
     */
    @Override
    protected List<ProductAction<Loan>> getProductActions() {
        // A capacity of 5 fits the most a loan gets: repay, two advanced repayment actions, limit
        // change and schedule.
        List<ProductAction<Loan>> actions = new ArrayList<>(5);
        // A closed loan returns the list with no actions.
        if (Loan.STATE_CLOSED.equals(product.state)) {
            return actions;
        }
        actions.add(new LoanRepayAction());
        // The two advanced repayment actions differ only in their boolean argument.
        actions.add(new LoanAdvancedRepaymentAction(false));
        actions.add(new LoanAdvancedRepaymentAction(true));
        if (product.creditLimit != null) {
            actions.add(new LoanChangeLimitAction());
        }
        actions.add(new LoanPaymentScheduleAction());
        return actions;
    }

    @Override
    protected void createTabs() {
        // The base tabs are created first, so the properties and statement tabs come after them.
        super.createTabs();
        Context context = getContext();
        addTab(new LoanPropertiesTab(context, product));

        // The statement tab is added only when the loan has a non-empty account, and it lists that
        // account's operations.
        if (!TextUtils.isEmpty(product.account)) {
            AccountStatementTab statementTab = new AccountStatementTab(context, product.account);
            statementTab.setDateOffsetRelative(DATE_OFFSET_RELATIVE_FIELD, DATE_OFFSET_RELATIVE_VALUE);
            addTab(statementTab);
        }
    }
}
