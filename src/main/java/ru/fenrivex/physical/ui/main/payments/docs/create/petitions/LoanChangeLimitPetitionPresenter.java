/*
 * Builds the form model for a loan limit change petition without any network call. Each loadData
 * overload fills a LoanChangeLimitPetition builder with the API and the given Loan or LoanCard. It
 * stores the result in model and pushes it to the view straight away.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.templates.models.LoanChangeLimitPetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;

public class LoanChangeLimitPetitionPresenter extends AbstractCustomPetitionPresenter<LoanChangeLimitPetitionFragment, LoanChangeLimitPetition> {

    @Inject
    public LoanChangeLimitPetitionPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

    /**
     * Load data for fill form.
     */
    public void loadData(Loan data) {
        // Needs an attached view: both the builder context and the model delivery come from it,
        // and no thread switch happens here.
        LoanChangeLimitPetitionFragment view = getView();
        LoanChangeLimitPetition.Builder builder = new LoanChangeLimitPetition.Builder(view.getContext());
        builder.setIsFrontApi(api);
        builder.setData(data);
        // Assigns model before notifying the view, so the presenter already holds the model while
        // the view handles it.
        view.onReceiveModel(model = builder.build());
    }

    /**
     * Load data for fill form.
     */
    public void loadData(LoanCard data) {
        LoanChangeLimitPetitionFragment view = getView();
        LoanChangeLimitPetition.Builder builder = new LoanChangeLimitPetition.Builder(view.getContext());
        builder.setIsFrontApi(api);
        builder.setData(data);
        view.onReceiveModel(model = builder.build());
    }
}
