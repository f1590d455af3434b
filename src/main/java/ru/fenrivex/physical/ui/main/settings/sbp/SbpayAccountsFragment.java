/*
 * Connects the document form base to SbpayAccountsPresenter. newInstance stores the given default
 * values under ARG_DEFAULT_VALUES, and when the base asks loadTemplate for data, the presenter
 * loads the accounts with those values. The presenter is injected and attached on attach and
 * detached on detach.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.templates.models.SbpayAccountsModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

/**
 * Read-only list of the accounts linked to SBPay.
 */
public class SbpayAccountsFragment extends AbstractDocumentFragment<SbpayAccountsModel> {

    @Inject
    SbpayAccountsPresenter presenter;

    public static IDocumentFragment newInstance(Bundle values) {
        Bundle args = new Bundle();
        // values may be null; it is stored as is, and loadTemplate then passes null on to the
        // presenter.
        args.putBundle(ARG_DEFAULT_VALUES, values);

        SbpayAccountsFragment fragment = new SbpayAccountsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        // Attach follows injection, because presenter is null before App.injector() runs.
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        // The Subscription is returned to the base rather than kept in a field here.
        return presenter.loadData(getArguments().getBundle(ARG_DEFAULT_VALUES));
    }

    @Override
    protected SbpayAccountsPresenter getPresenter() {
        return presenter;
    }
}
