/*
 * Builds the form model for an early loan repayment petition from the session's account list and
 * the given loan. loadData takes the accounts through session.accounts().firstOrLoad and keeps the
 * one whose number equals loan.account. It fills a LoanAdvancedRepaymentPetition builder, moves
 * the built model to the main thread and hands it to modelSubscriber.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.templates.models.LoanAdvancedRepaymentPetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Loan;

import rx.Subscription;

import spike.i.I;

public class LoanAdvancedRepaymentPresenter extends AbstractCustomPetitionPresenter<LoanAdvancedRepaymentFragment, LoanAdvancedRepaymentPetition> {

    @Inject
    public LoanAdvancedRepaymentPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

    /**
     * Load data for fill form.
     */
    public Subscription loadData(Loan loan, boolean isPartial) {
        return session.accounts().firstOrLoad(false, false)
                .map(accounts -> {
                    // The number match runs before wrapping in AccountAsset, so
                    // PREDICATE_NO_TERM_DEPOSIT only sees the loan's own account; if that
                    // predicate rejects it, no other account takes its place.
                    AccountAsset account = I.of(accounts)
                        .filter(item -> item.number.equals(loan.account))
                        .map(AccountAsset::new)
                        .filter(PREDICATE_NO_TERM_DEPOSIT)
                        .first();

                    LoanAdvancedRepaymentPetition.Builder builder = new LoanAdvancedRepaymentPetition.Builder(getViewContext());
                    builder.setIsFrontApi(api);
                    builder.setData(loan);
                    builder.setAccount(account);
                    // Reads the current customer inside the map step, so the name is the one
                    // current when the accounts arrive, not when loadData was called.
                    builder.setCustomerName(session.customers().getCurrent().name);
                    // isPartial is passed through unchanged, so one presenter serves both
                    // repayment modes.
                    builder.setPartial(isPartial);
                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }
}
