/*
 * A requisites tab whose display comes entirely from AbstractAccountRequisitesTab; this class only
 * injects and attaches the presenter. The String constructor wraps the id in a new Account built
 * from productId alone.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.cytanex.api.model.Account;

public class AccountRequisitesTab extends AbstractAccountRequisitesTab<AccountRequisitesPresenter> {

    @Inject
    AccountRequisitesPresenter presenter;

    public AccountRequisitesTab(Context context, String productId) {
        this(context, new Account(productId));
    }

    public AccountRequisitesTab(Context context, Account product) {
        super(context, product);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    protected AccountRequisitesPresenter getPresenter() {
        return presenter;
    }
}
