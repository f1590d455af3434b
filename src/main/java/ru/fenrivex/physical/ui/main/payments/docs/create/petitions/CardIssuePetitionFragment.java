/*
 * Card-issue petition screen. It attaches CardIssuePetitionPresenter once injected, forwards form
 * loading to the presenter's loadData, and detaches the presenter when the fragment detaches.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class CardIssuePetitionFragment extends AbstractDocumentFragment {

    @Inject
    CardIssuePetitionPresenter presenter;

    public static CardIssuePetitionFragment newInstance() {
        return new CardIssuePetitionFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // presenter stays null until this injection runs, so attach has to follow it.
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
        // The form request is presenter.loadData(), and its subscription is returned to the
        // caller.
        return presenter.loadData();
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
