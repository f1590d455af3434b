/*
 * Opens the screens reached from the products list. Each method builds an Intent from the host
 * fragment's context and starts it through host.startActivity. The petition methods create a blank
 * document from a spec, passing null, and open it in DocumentActivity. The deposit, loan petitions
 * and loan calculator screens go straight to their activity's start intent. openLoanRepayTemplate
 * instead builds its document from a template string.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Intent;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.documents.specs.CardIssuePetitionSpec;
import ru.fenrivex.physical.documents.specs.LoanOpeningPetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;

/**
 * Uses host, the fragment passed to the constructor, both for the context and to start each
 * activity.
 */
class ProductsFragmentRouter extends BaseProductsFragmentRouter {

    ProductsFragmentRouter(BaseProductsFragment host) {
        super(host);
    }

    void showLoanPetitions() {
        Intent intent = LoanPetitionsActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }

    void createLoanPetition() {
        IDocument document = new LoanOpeningPetitionSpec().createDocument(null);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), document);
        host.startActivity(intent);
    }

    void createIssueCardPetition() {
        IDocument document = new CardIssuePetitionSpec().createDocument(null);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), document);
        host.startActivity(intent);
    }

    void createPetitionOpenDeposit() {
        Intent intent = DepositSettingsActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }

    /**
     * The template string goes to BankTemplateSpec unchanged, with null as the second argument.
     */
    void openLoanRepayTemplate(String template) {
        IDocument document = new BankTemplateSpec().createDocument(template, null);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), document);
        host.startActivity(intent);
    }

    void showLoanCalc() {
        Intent intent = LoanCalcActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }
}
