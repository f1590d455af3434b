/*
 * Deposit-closing petition screen. The deposit travels in the fragment arguments and is handed to
 * CloseDepositPetitionPresenter.loadData when the form loads. The presenter is injected and
 * attached when the activity attaches, and detached on detach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Deposit;

import rx.Subscription;

public class CloseDepositPetitionFragment extends AbstractDocumentFragment {
    private static final String ARG_DATA = "data";

    @Inject
    CloseDepositPetitionPresenter presenter;

    /**
     * Stores the deposit as Serializable under "data", the key that loadTemplate reads back.
     */
    public static CloseDepositPetitionFragment newInstance(Deposit data) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, data);
        CloseDepositPetitionFragment fragment = new CloseDepositPetitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection fills presenter before attach uses it.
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
        // getArguments() is null for an instance not made by newInstance, so this line depends on
        // that path.
        final Deposit deposit = (Deposit) getArguments().getSerializable(ARG_DATA);
        return presenter.loadData(deposit);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
