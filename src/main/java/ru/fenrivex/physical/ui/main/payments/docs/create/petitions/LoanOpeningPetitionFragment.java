/*
 * Screen for a new loan opening petition that needs no start data. It injects its presenter and
 * attaches it when the activity attaches, detaches it in onDetach, and lets the presenter load the
 * form.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class LoanOpeningPetitionFragment extends AbstractDocumentFragment {

    @Inject LoanOpeningPetitionPresenter presenter;

    public static LoanOpeningPetitionFragment newInstance() {
        return new LoanOpeningPetitionFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection runs before attach so the presenter field is set when used.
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
        // Returns the presenter's subscription so the caller can cancel the settings request.
        return presenter.loadData();
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }

}
