/*
 * Requests the loan petitions through IsFrontApi and passes the returned list to the attached
 * LoanPetitionsActivity.
 */
package ru.fenrivex.physical.ui.main.products.loans.petitions;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CheckLoansPetitionStateResponse;

import rx.Subscription;

/**
 * Loads the customer's loan petitions with their states.
 */
public class LoanPetitionsPresenter extends Presenter<LoanPetitionsActivity> {

    private final IsFrontApi api;

    @Inject
    public LoanPetitionsPresenter(IsFrontApi api) {
        this.api = api;
    }

    /**
     * No page, date or state filter: every petition is listed.
     */
    Subscription loadPetitions() {
        // Composed with withIo, then toMainThread, before PmSub hands the list to
        // onPetitionsLoaded; the Subscription is returned so the activity can keep it.
        return api.checkLoansPetitionState(null, null, null, null)
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<List<CheckLoansPetitionStateResponse.Petition>>() {
                    @Override
                    protected void callOnNext(LoanPetitionsActivity view, List<CheckLoansPetitionStateResponse.Petition> petitions) {
                        // The response is already a list of Petition and is passed on unchanged.
                        view.onPetitionsLoaded(petitions);
                    }
                });
    }
}
