/*
 * Swipeable pager over the session's loan cards that opens on the card whose id came in the
 * intent. The injected session supplies both the list of cards and the position lookup. Each page
 * is a LoanCardFragment titled with its card's name, and the activity closes itself when there are
 * no cards.
 */
package ru.fenrivex.physical.ui.main.products.loancards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPagerActivity;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.LoanCard;

public class LoanCardPagerActivity extends AbstractProductPagerActivity<LoanCard> {

    private static final String EXTRA_DATA = "data";

    @Inject Session session;

    /**
     * Only the card id goes into the intent; the card itself is found again from the session list
     * when the activity is created.
     */
    public static Intent getStartIntent(Context context, LoanCard card) {
        Intent intent = new Intent(context, LoanCardPagerActivity.class);
        intent.putExtra(EXTRA_DATA, card.id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate but before the session is read below, so session is
        // set by the time it is used.
        App.injector().inject(this);

        List<LoanCard> dataSet = session.loanCards().get();
        // With no cards to show, the activity closes at once and sets no adapter.
        if (dataSet == null || dataSet.isEmpty()) {
            finish();
        } else {
            LoanCardFragmentAdapter fragmentAdapter = new LoanCardFragmentAdapter(getSupportFragmentManager(), dataSet);
            pager.setAdapter(fragmentAdapter);
            // Selects the start page only after the adapter is set, so the position refers to the
            // list loaded above.
            pager.setCurrentItem(getCurrentPosition());
        }
    }

    @Override
    protected int getCurrentPosition() {
        // A missing or unknown id gives a negative index, which falls back to the first page; for
        // example, -1 becomes 0.
        String data = getIntent().getStringExtra(EXTRA_DATA);
        int index = session.loanCards().indexOf(data);
        return index < 0 ? 0 : index;
    }

    public class LoanCardFragmentAdapter extends AbstractProductPagerActivity<LoanCard>.FragmentAdapter<LoanCardFragment> {

        public LoanCardFragmentAdapter(FragmentManager fm, List<LoanCard> dataSet) {
            super(fm, dataSet);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // dataset is the list passed to the constructor, so titles follow the same order as
            // the pages.
            return Format.loanCardName(dataset.get(position));
        }

        @Override
        protected LoanCardFragment createFragment(LoanCard loanCard) {
            return LoanCardFragment.newInstance(loanCard);
        }
    }
}
