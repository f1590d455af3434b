/*
 * Screen for the account-opening form. It wires itself to AccountOpenPresenter, which fetches the
 * form and hands back the model, and it releases the presenter when detached.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.models.AccountOpenModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class AccountOpenFragment extends AbstractDocumentFragment<AccountOpenModel> {

    @Inject
    AccountOpenPresenter presenter;

    public static AccountOpenFragment newInstance() {
        return new AccountOpenFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // presenter stays null until this injection runs, so attach has to come after it.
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
        // Hands back the presenter's subscription to the form request unchanged.
        return presenter.loadTemplate();
    }

    @Override
    public AccountOpenPresenter getPresenter() {
        return presenter;
    }
}
