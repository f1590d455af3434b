/*
 * Screen for an early loan repayment petition. newInstance stores the loan and a partial flag in
 * the arguments, and loadTemplate reads them back and asks the presenter to load the data. The
 * presenter is injected and attached when the activity attaches, and detached in onDetach. The
 * fragment extends the raw AbstractDocumentFragment, so no model type is fixed here.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Loan;

import rx.Subscription;

public class LoanAdvancedRepaymentFragment extends AbstractDocumentFragment {

    /**
     * Argument keys shared by newInstance and loadTemplate.
     */
    private static final String ARG_DATA = "data";
    private static final String ARG_PARTIAL = "partial";

    @Inject
    LoanAdvancedRepaymentPresenter presenter;

    public static LoanAdvancedRepaymentFragment newInstance(Loan loan, boolean partial) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, loan);
        args.putBoolean(ARG_PARTIAL, partial);
        LoanAdvancedRepaymentFragment fragment = new LoanAdvancedRepaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle args = getArguments();
        // The cast assumes the Loan stored by newInstance.
        Loan loan = (Loan) args.getSerializable(ARG_DATA);
        // If the flag is absent it reads as false.
        boolean partial = args.getBoolean(ARG_PARTIAL, false);
        return presenter.loadData(loan, partial);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
