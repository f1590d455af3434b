/*
 * Feeds a prepared list of fragments to the caching FragmentPagerAdapter, which asks for each
 * position once and keeps the fragment it gets. The page count and the page titles come from the
 * same list. The array constructor wraps the array with Arrays.asList, so later changes to the
 * array's elements are seen through the list.
 */
package ru.fenrivex.physical.ui.utils;

import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

import ru.fenrivex.physical.ui.base.BaseFragment;

public class FragmentListPagerAdapter extends FragmentPagerAdapter<BaseFragment> {

    private final List<BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, BaseFragment[] fragments) {
        this(fm, Arrays.asList(fragments));
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    protected BaseFragment createFragment(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
