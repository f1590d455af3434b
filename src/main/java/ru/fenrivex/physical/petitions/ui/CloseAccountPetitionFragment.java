/*
 * Screen that shows the close-account petition for one account. newInstance stores the account in
 * the fragment arguments. Once the fragment is attached to an activity, its presenter is injected
 * and attached. loadTemplate then reads the account back and hands it to the presenter to load the
 * form, and onDetach detaches the presenter again.
 */
package ru.fenrivex.physical.petitions.ui;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.petitions.CloseAccountPetitionPresenter;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Account;

import rx.Subscription;

public class CloseAccountPetitionFragment extends AbstractDocumentFragment {

    private static final String ARG_DATA = "data";

    public static CloseAccountPetitionFragment newInstance(Account account) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_DATA, account);

        CloseAccountPetitionFragment fragment = new CloseAccountPetitionFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Inject CloseAccountPetitionPresenter presenter;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, since the presenter field stays null until then.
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
        Account account = (Account) getArguments().getSerializable(ARG_DATA);
        return presenter.loadData(account);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
