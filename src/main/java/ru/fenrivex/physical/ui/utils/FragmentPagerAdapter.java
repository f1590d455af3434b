/*
 * Pager adapter that keeps every page fragment alive in the FragmentManager and switches pages by
 * showing and hiding them instead of removing them. ViewPager calls startUpdate, then
 * instantiateItem and destroyItem for pages entering or leaving, then finishUpdate. The middle two
 * lazily open one shared transaction, and finishUpdate commits it, so all changes of one pass go
 * out together. setPrimaryItem tracks the current page so that only that page has menu visibility
 * and the user-visible hint.
 */
package ru.fenrivex.physical.ui.utils;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import ru.fenrivex.physical.ui.base.BaseFragment;

/**
 * Implementation of {@link PagerAdapter} that
 * represents each page as a {@link Fragment} that is persistently
 * kept in the fragment manager
 */
@SuppressWarnings("NullableProblems")
public abstract class FragmentPagerAdapter<T extends BaseFragment> extends PagerAdapter {

    private final FragmentManager fragmentManager;

    /**
     * Entries are never removed, so createFragment runs at most once per position for the life of
     * the adapter.
     */
    private SparseArray<BaseFragment> fragments = new SparseArray<>();
    private FragmentTransaction transaction;
    private BaseFragment current;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    protected abstract T createFragment(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            // Fragments are added into the container by its view id, so a container without an id
            // cannot host them.
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        BaseFragment fragment = (BaseFragment) object;
        // Compared by reference; selecting the page that is already current does nothing.
        if (fragment != current) {
            if (current != null) {
                current.setMenuVisibility(false);
                current.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            current = fragment;
        }
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // We keep the fragment persistently in fragment manager and show it again.
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            fragments.put(position, fragment);

            // Added straight into the ViewPager through its id.
            transaction.add(container.getId(), fragment);

        } else {
            transaction.show(fragment);
        }

        // A page being added or shown again is marked visible only if it is already the current
        // page; otherwise it starts with its menu and hint off.
        fragment.setMenuVisibility(fragment == current);
        fragment.setUserVisibleHint(fragment == current);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = (Fragment) object;
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        // Hidden rather than removed, so the fragment keeps its state and view, and
        // instantiateItem can show it again.
        transaction.hide(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitAllowingStateLoss lets the commit run even after the host has saved its state,
            // with the risk that the change is lost on restore. The field is cleared so that the
            // next pass opens a new transaction.
            transaction.commitAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is matched to its view by the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    public final Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public final Fragment getCurrentFragment() {
        return current;
    }

}
