/*
 * Shared base for loan card screens. It fills a header with the card's name, PAN and remaining
 * limit, and builds properties, requisites and statement tabs; the last two are tied to the card's
 * linked account. Subclasses provide the actions, and getHeaderView names the header layout whose
 * views are bound to the three text fields.
 */
package ru.fenrivex.physical.ui.main.products.loancards;

import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.LoanCard;

public abstract class BaseLoanCardFragment extends AbstractProductFragment<LoanCard> {

    /**
     * Passed to the statement tab as a Calendar field and an amount, giving a relative offset of
     * minus three months.
     */
    private static final int DATE_OFFSET_RELATIVE_FIELD = Calendar.MONTH;
    private static final int DATE_OFFSET_RELATIVE_VALUE = -3;

    @BindView(R.id.text_pan) TextView textPan;
    @BindView(R.id.text_name) TextView textName;
    @BindView(R.id.text_balance) TextView textBalance;

    @Override
    public String getTitle() {
        // The title may be requested before product is set; getProduct is then the fallback, and
        // the title is null when no card is found.
        if (product == null) {
            LoanCard loanCard = getProduct();
            return loanCard == null ? null : Format.loanCardName(loanCard);
        }
        return Format.loanCardName(product);
    }

    @Override
    protected void fillProductData() {
        textName.setText(Format.loanCardName(product));
        textPan.setText(Format.loanCardPan(product));
        // Shows the loan's remaining limit in the loan's currency, not the account balance.
        textBalance.setText(Format.amount(product.loan.restLimit, product.loan.currency));
    }

    @Override
    protected void createTabs() {
        // Parent tabs are added first, so the card tabs follow them.
        super.createTabs();
        Context context = getContext();
        addTab(new LoanCardPropertiesTab(context, product));
        addTab(new AccountRequisitesTab(context, product.account));

        // Requisites and statement both use the card's linked account rather than the card itself.
        AccountStatementTab statementTab = new AccountStatementTab(context, product.account);
        statementTab.setDateOffsetRelative(DATE_OFFSET_RELATIVE_FIELD, DATE_OFFSET_RELATIVE_VALUE);
        addTab(statementTab);
    }

    @Override
    public void onError(String message) {
        // Hides the progress indicator before the parent handles the error, so it does not stay
        // visible after a failure.
        hideProgress();
        super.onError(message);
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_loan_card;
    }
}
