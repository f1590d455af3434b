/*
 * Builds the account properties tab once its requisites arrive. After injection the requisites
 * presenter is attached. When the response comes back, onReceiveResult marks the load finished and
 * builds five rows into root: type, formatted number, bank, correspondent account and BIC. It then
 * shows the content. Type and number come from the local Account, and the other three values come
 * from the response.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.api.http.AccountRequisitesResponse;
import ru.cytanex.api.model.Account;

public class AccountPropertiesTab extends AbstractAccountRequisitesTab<AccountRequisitesPresenter> {

    @Inject
    AccountRequisitesPresenter presenter;

    public AccountPropertiesTab(Context context, Account product) {
        super(context, product);
        App.injector().inject(this);

        // attach must follow inject, because presenter is only set by the injector.
        presenter.attach(this);
    }

    @Override
    public void onReceiveResult(AccountRequisitesResponse response) {
        hasResult = true;
        pending = false;
        new PmLayoutBuilder(root)
                .add(R.string.account_prop_type, Strings.getAccountTypeDescription(product.type), this, true)
                .add(R.string.account_prop_number, formatter.format(product.number, 0).getFormatted(), this, true)
                .add(R.string.account_prop_bank, response.bank, this, true)
                .add(R.string.account_prop_corr_account, response.corrAccount, this, true)
                .add(R.string.account_prop_bic, response.bic, this, true)
                .build();

        showContent();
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
