/*
 * Fetches a loan's payment schedule through IsFrontApi and hands the response to the attached
 * LoanPaymentsActivity.
 */
package ru.fenrivex.physical.ui.main.products.loans.payments;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.LoanPaymentsResponse;

import rx.Subscription;

/**
 * Loads a loan's payment schedule and its next payment.
 */
public class LoanPaymentsPresenter extends Presenter<LoanPaymentsActivity> {

    private final IsFrontApi api;

    @Inject
    public LoanPaymentsPresenter(IsFrontApi api) {
        this.api = api;
    }

    /**
     * The call is composed with withIo and then toMainThread before the subscriber runs, so
     * onPaymentsLoaded is reached after both steps; the Subscription is returned for the activity
     * to hold.
     */
    Subscription loadPayments(String loanId) {
        return api.loanPayments(loanId)
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<LoanPaymentsResponse>() {
                    @Override
                    protected void callOnNext(LoanPaymentsActivity view, LoanPaymentsResponse response) {
                        view.onPaymentsLoaded(response);
                    }
                });
    }
}
