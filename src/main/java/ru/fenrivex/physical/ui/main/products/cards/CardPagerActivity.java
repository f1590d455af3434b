/*
 * Shows the session's cards in a swipe pager, one CardFragment per card, and opens on the card
 * whose id came in the start intent. The id travels as a string extra. It is looked up again in
 * session.cards() whenever the position is needed, and the same session list feeds the adapter.
 * Injection in onCreate must happen before either of these reads the session.
 */
package ru.fenrivex.physical.ui.main.products.cards;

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
import ru.cytanex.api.model.Card;

/**
 * Pager over the session's cards. The intent carries only the card id; the cards are read from
 * the session.
 */
public class CardPagerActivity extends AbstractProductPagerActivity<Card> {

    private static final String EXTRA_DATA = "data";

    @Inject Session session;

    public static Intent getStartIntent(Context context, Card card) {
        Intent intent = new Intent(context, CardPagerActivity.class);
        intent.putExtra(EXTRA_DATA, card.id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come after super.onCreate and before the session read below, because
        // session stays null until it runs.
        App.injector().inject(this);

        // This list is read once here; the adapter keeps it for its pages and titles.
        List<Card> cards = session.cards().get();
        // With no cards there is nothing to page, so the activity closes.
        if (cards == null || cards.isEmpty()) {
            finish();
        } else {
            pager.setAdapter(new CardFragmentAdapter(getSupportFragmentManager(), cards));
            // The position is set after the adapter, so the pager already has pages to move to.
            pager.setCurrentItem(getCurrentPosition());
        }
    }

    @Override
    protected int getCurrentPosition() {
        // Example: if the intent's id sits at index 2 of the session list, this returns 2, and any
        // negative index falls back to 0.
        int index = session.cards().indexOf(getIntent().getStringExtra(EXTRA_DATA));
        // A card no longer in the session opens the first page.
        return index < 0 ? 0 : index;
    }

    private class CardFragmentAdapter extends FragmentAdapter<CardFragment> {

        CardFragmentAdapter(FragmentManager fm, List<Card> dataset) {
            super(fm, dataset);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles use the same formatted card name that the card screen and the statement
            // screen show.
            return Format.cardName(dataset.get(position));
        }

        @Override
        protected CardFragment createFragment(Card card) {
            return CardFragment.newInstance(card);
        }
    }
}
