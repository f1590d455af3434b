/*
 * Holds a ViewPager of product fragments and keeps the toolbar title on the selected page's title.
 * A subclass sets a FragmentAdapter after super.onCreate, onPostCreate then titles the start page,
 * and each page change retitles it. A removed product is dropped from the adapter's own copy of
 * the list, and the screen closes when none remain.
 */
package ru.fenrivex.physical.ui.main.products.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;

/**
 * Pages through the products of one kind; subclasses set the adapter after super.onCreate and say
 * which page to open. The toolbar shows the current product's title.
 */
public abstract class AbstractProductPagerActivity<T extends Serializable> extends ToolbarActivity
        implements AbstractProductFragment.Callbacks<T> {

    /**
     * Set in onCreate; its adapter must be a FragmentAdapter, because onProductRemoved casts to
     * it.
     */
    protected ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_pager);
        pager = findViewById(R.id.pager);

        // Registered before any adapter exists, so every later page change, including a subclass's
        // start page other than 0, retitles the toolbar.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
    }

    /**
     * Runs after the subclass has set the adapter and the start page, which fires no page change
     * when it is page 0.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateTitle(pager.getCurrentItem());
    }

    /**
     * Page to open with, from the intent; subclasses fall back to 0 when the product is gone.
     */
    protected abstract int getCurrentPosition();

    /**
     * The bounds check skips a missing adapter or a position outside it, and the old title stays.
     */
    private void updateTitle(int position) {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            setTitle(adapter.getPageTitle(position));
        }
    }

    /**
     * A blocked or removed product leaves the pager; the screen closes with the last one.
     */
    @Override
    public void onProductRemoved(T product) {
        FragmentAdapter<?> adapter = (FragmentAdapter<?>) pager.getAdapter();
        if (adapter == null) {
            finish();
            return;
        }
        // Removal goes by equals on the product; a product that is not in the list changes
        // nothing.
        adapter.remove(product);
        if (adapter.getCount() == 0) {
            finish();
        } else {
            // Removal may keep the same index: removing page 1 of three while on it leaves index 1
            // showing the former page 2, so the title is refreshed here.
            updateTitle(pager.getCurrentItem());
        }
    }

    /**
     * One fragment per product. The dataset is a copy, so removing a page leaves the caller's
     * (session's) list as it was.
     */
    public abstract class FragmentAdapter<F extends AbstractProductFragment<T>> extends FragmentStatePagerAdapter {
        protected final List<T> dataset;

        public FragmentAdapter(FragmentManager fragmentManager, List<T> dataset) {
            // Only the current page's fragment is resumed; the others stay at most started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.dataset = new ArrayList<>(dataset);
        }

        protected abstract F createFragment(T item);

        @NonNull
        @Override
        public F getItem(int position) {
            // Creates a fresh fragment on each call; the state adapter calls this only for
            // positions it has no fragment for.
            return createFragment(dataset.get(position));
        }

        @Override
        public int getCount() {
            return dataset.size();
        }

        /**
         * Pages are rebuilt after a removal, so no fragment keeps showing a removed product.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Because every object gets POSITION_NONE, notifyDataSetChanged makes the pager drop
            // and recreate all pages.
            return POSITION_NONE;
        }

        void remove(T item) {
            if (dataset.remove(item)) {
                notifyDataSetChanged();
            }
        }
    }
}
