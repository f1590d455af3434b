/*
 * onCreate injects the session, takes its loan list and gives the pager one LoanFragment per loan,
 * titled by the loan's name; getCurrentPosition looks up the id from the intent to choose the
 * first page shown.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPagerActivity;
import ru.cytanex.api.model.Loan;

/**
 * Pager over the session's loans. The intent carries only the loan id; the loans are read from
 * the session.
 */
public class LoanPagerActivity extends AbstractProductPagerActivity<Loan> {

    /**
     * Key for the loan id; getStartIntent writes it and getCurrentPosition reads it back as a
     * string.
     */
    private static final String EXTRA_DATA = "data";

    @Inject Session session;

    public static Intent getStartIntent(Context context, Loan loan) {
        Intent intent = new Intent(context, LoanPagerActivity.class);
        intent.putExtra(EXTRA_DATA, loan.id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the session is first read below.
        App.injector().inject(this);

        List<Loan> loans = session.loans().get();
        // With no loans there is nothing to page, so the activity closes.
        if (loans == null || loans.isEmpty()) {
            finish();
        } else {
            pager.setAdapter(new LoanFragmentAdapter(getSupportFragmentManager(), loans));
            // Set after the adapter so the index refers to pages that exist.
            pager.setCurrentItem(getCurrentPosition());
        }
    }

    @Override
    protected int getCurrentPosition() {
        // A negative index is clamped to 0, so the pager opens on the first loan rather than
        // failing.
        int index = session.loans().indexOf(getIntent().getStringExtra(EXTRA_DATA));
        return index < 0 ? 0 : index;
    }

    private class LoanFragmentAdapter extends FragmentAdapter<LoanFragment> {

        LoanFragmentAdapter(FragmentManager fm, List<Loan> dataset) {
            super(fm, dataset);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataset.get(position).name;
        }

        @Override
        protected LoanFragment createFragment(Loan loan) {
            return LoanFragment.newInstance(loan);
        }
    }
}
