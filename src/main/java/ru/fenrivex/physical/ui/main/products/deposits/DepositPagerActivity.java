/*
 * Pages through every deposit in the session, one DepositFragment per page, and opens on the
 * deposit whose bankSystemId came in the start intent. The injected Session supplies both the list
 * and the index lookup, so injection must precede both reads in onCreate.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPagerActivity;
import ru.cytanex.api.model.Deposit;

public class DepositPagerActivity extends AbstractProductPagerActivity<Deposit> {

    private static final String EXTRA_DATA = "data";

    @Inject
    Session session;

    /**
     * Only the bankSystemId goes into the intent; the deposit itself is re-read from the session
     * list.
     */
    public static Intent getStartIntent(Context context, Deposit deposit) {
        Intent intent = new Intent(context, DepositPagerActivity.class);
        intent.putExtra(EXTRA_DATA, deposit.bankSystemId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);

        // With a null or empty list, the activity finishes at once instead of showing an empty
        // pager.
        List<Deposit> accounts = session.deposits().get();
        if (accounts == null || accounts.isEmpty()) {
            finish();
        } else {
            DepositFragmentAdapter adapter = new DepositFragmentAdapter(getSupportFragmentManager(), accounts);
            pager.setAdapter(adapter);
            pager.setCurrentItem(getCurrentPosition());
        }
    }

    /**
     * A negative index, as when the id is not in the list, opens the first page.
     */
    @Override
    protected int getCurrentPosition() {
        String intentData = getIntent().getStringExtra(EXTRA_DATA);
        int currentPosition = session.deposits().indexOf(intentData);
        return currentPosition < 0 ? 0 : currentPosition;
    }

    private class DepositFragmentAdapter extends FragmentAdapter<DepositFragment> {

        public DepositFragmentAdapter(FragmentManager fm, List<Deposit> dataset) {
            super(fm, dataset);
        }

        /**
         * Each page title is the name of the deposit at that position.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return dataset.get(position).name;
        }

        @Override
        protected DepositFragment createFragment(Deposit item) {
            return DepositFragment.newInstance(item);
        }
    }
}
