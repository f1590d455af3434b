/*
 * Properties tab for currency accounts that fills its presenter through the app injector and hands
 * that presenter to the shared requisites tab base.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Account;

public class CurrencyAccountPropertiesTab extends AbstractAccountRequisitesTab {

    @Inject CurrencyAccountRequisitesPresenter presenter;

    public CurrencyAccountPropertiesTab(Context context, Account account) {
        super(context, account);
        // Injection must come before attach, since the presenter field is null until then.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    protected AccountRequisitesPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getTabTitle() {
        return R.string.product_tab_properties;
    }
}
