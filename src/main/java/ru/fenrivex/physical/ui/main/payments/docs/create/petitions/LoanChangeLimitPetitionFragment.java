/*
 * Screen for a loan limit change petition, started from either a Loan or a LoanCard. The chosen
 * object is stored in the fragment arguments and read back in loadTemplate, which passes it to the
 * matching presenter overload. The presenter is injected and attached when the activity attaches,
 * and detached in onDetach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import java.io.Serializable;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class LoanChangeLimitPetitionFragment extends AbstractDocumentFragment {

    /**
     * Bundle key shared by createInstance and loadTemplate; both must use it for the data to
     * round-trip.
     */
    private static final String ARG_DATA = "data";

    @Inject LoanChangeLimitPetitionPresenter presenter;

    /**
     * The two public overloads limit callers to Loan or LoanCard, the only types loadTemplate can
     * dispatch.
     */
    public static LoanChangeLimitPetitionFragment newInstance(Loan data) {
        return createInstance(data);
    }

    public static LoanChangeLimitPetitionFragment newInstance(LoanCard data) {
        return createInstance(data);
    }

    private static LoanChangeLimitPetitionFragment createInstance(Serializable data) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, data);

        LoanChangeLimitPetitionFragment fragment = new LoanChangeLimitPetitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, or presenter would still be null.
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
        // The instanceof checks pick the presenter overload, because the bundle only gives back a
        // Serializable.
        Serializable data = getArguments().getSerializable(ARG_DATA);
        if (data instanceof Loan) {
            presenter.loadData((Loan) data);
        } else if (data instanceof LoanCard) {
            presenter.loadData((LoanCard) data);
        } else {
            // Any other type, or missing data, shows the general error instead of a form.
            onError(getString(R.string.err_general));
        }

        // The presenter overloads return void and deliver the model synchronously, so there is
        // nothing to unsubscribe.
        return Subscriptions.empty();
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }

}
