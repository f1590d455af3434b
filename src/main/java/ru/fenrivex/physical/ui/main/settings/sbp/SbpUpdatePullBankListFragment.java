/*
 * Hosts the pull-bank selection form. Attach injects the presenter and links it to this fragment,
 * detach unlinks it, and loading the template is left to the presenter's loadData. getPresenter
 * hands the same instance to the base document fragment.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.models.SbpUpdatePullBankListModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class SbpUpdatePullBankListFragment extends AbstractDocumentFragment<SbpUpdatePullBankListModel> {
    @Inject SbpUpdatePullBankListPresenter presenter;

    public static SbpUpdatePullBankListFragment newInstance() {
        return new SbpUpdatePullBankListFragment();
    }

    @Override protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection comes before attach because the presenter field is empty until this call.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override protected Subscription loadTemplate() {
        return presenter.loadData();
    }

    @Override protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
