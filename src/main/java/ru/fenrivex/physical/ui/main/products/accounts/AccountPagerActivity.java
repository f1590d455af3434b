/*
 * Pages through the session's accounts, one fragment per account, and opens at the account whose
 * number came in the start intent. Injection has to run before the session is read. With no
 * accounts the activity finishes at once. Bonus accounts get the bonus fragment and every other
 * account gets the plain one.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPagerActivity;
import ru.cytanex.api.model.Account;

import spike.i.I;

public class AccountPagerActivity extends AbstractProductPagerActivity<Account> {
    private static final String EXTRA_DATA = "data";
    @Inject Session session;

    public static Intent getStartIntent(Context context, Account account) {
        Intent intent = new Intent(context, AccountPagerActivity.class);
        // Only the account number travels in the intent; the account itself is found again in the
        // session list by that number.
        intent.putExtra(EXTRA_DATA, account.number);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);

        List<Account> accounts = session.accounts().get();
        // A null or empty account list ends the activity before any adapter is set.
        if (accounts == null || accounts.isEmpty()) {
            finish();
            return;
        }

        FragmentAdapter adapter = new AccountFragmentAdapter(getSupportFragmentManager(), accounts);
        pager.setAdapter(adapter);
        // getCurrentPosition is called after setAdapter, because it returns 0 while the pager has
        // no adapter.
        pager.setCurrentItem(getCurrentPosition());
    }

    @Override
    protected int getCurrentPosition() {
        String number = getIntent().getStringExtra(EXTRA_DATA);

        AccountFragmentAdapter adapter = (AccountFragmentAdapter) pager.getAdapter();
        // The selected page is the first account whose number equals the extra. A negative result
        // is clamped to 0, so for example a result of -1 opens the first page.
        return adapter == null ?
                0 : Math.max(I.of(session.accounts().get()).indexOf(a -> a.number.equals(number)), 0);
    }

    public class AccountFragmentAdapter extends FragmentAdapter<AccountFragment> {

        public AccountFragmentAdapter(FragmentManager fragmentManager, List<Account> accounts) {
            super(fragmentManager, accounts);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataset.get(position).name;
        }

        @Override
        protected AccountFragment createFragment(Account account) {
            AccountFragment fragment;

            if ("bonus".equals(account.type))
                fragment = BonusAccountFragment.newInstance(account);
            else
                fragment = AccountFragment.newInstance(account);

            return fragment;
        }
    }
}
