/*
 * Turns product clicks from BaseProductsFragment into navigation. Each method either builds an
 * intent with the target screen's factory and the fragment's context and starts it from the
 * fragment, or opens a fixed web page. It keeps no state besides the host given to the
 * constructor.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.metals.MetalPagerActivity;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;

/**
 * Router for {@link BaseProductsFragment}.
 */
abstract class BaseProductsFragmentRouter extends AbstractRouter<BaseProductsFragment> {

    /**
     * Web page opened by showLoanHelp; the next constant is the page opened by showLoanRepay.
     */
    private static final String LOAN_HELP_URL = "https://www.bank-one.example/retail/credit_all";
    private static final String LOAN_REPAY_URL = "https://www.bank-two.example/retail/pogashenie-kreditov-onlayn";

    /**
     * Create router.
     *
     * @param fragment Host fragment.
     */
    BaseProductsFragmentRouter(BaseProductsFragment fragment) {
        super(fragment);
    }

    void showAccount(Account account) {
        Intent intent = AccountPagerActivity.getStartIntent(host.getContext(), account);
        host.startActivity(intent);
    }

    void showCard(Card card) {
        Intent intent = CardPagerActivity.getStartIntent(host.getContext(), card);
        host.startActivity(intent);
    }

    void showDeposit(Deposit deposit) {
        Intent intent = DepositPagerActivity.getStartIntent(host.getContext(), deposit);
        host.startActivity(intent);
    }

    void showLoan(Loan loan) {
        Intent intent = LoanPagerActivity.getStartIntent(host.getContext(), loan);
        host.startActivity(intent);
    }

    void showLoanCard(LoanCard card) {
        Intent intent = LoanCardPagerActivity.getStartIntent(host.getContext(), card);
        host.startActivity(intent);
    }

    void showMetal(ArrayList<MetalAccount> cards, MetalAccount selectedCard) {
        // Passes the whole list plus the selected account's position; indexOf gives -1 when the
        // account is not in the list.
        Intent intent = MetalPagerActivity.getStartIntent(host.getContext(), cards, cards.indexOf(selectedCard));
        host.startActivity(intent);
    }

    void showLoanHelp() {
        Activities.openUrl(host.getContext(), LOAN_HELP_URL);
    }

    void showLoanRepay() {
        Activities.openUrl(host.getContext(), LOAN_REPAY_URL);
    }

    void openPetition(IDocumentSpec spec) {
        Bundle arguments = new Bundle();
        // The spec builds its document from an empty argument bundle, and the document screen
        // opens with it.
        Intent intent = DocumentActivity.fromDocument(host.getContext(), spec.createDocument(arguments));
        host.startActivity(intent);
    }

    /**
     * Starts the given intent unchanged; onLinkItemClick uses it for link items that carry an
     * intent.
     */
    void runActivity(Intent intent) {
        host.startActivity(intent);
    }
}
