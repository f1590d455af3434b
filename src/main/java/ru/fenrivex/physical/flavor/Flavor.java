/*
 * Supplies the ordered fragment lists for the main and info activities.
 */
package ru.fenrivex.physical.flavor;

import java.util.List;

import ru.fenrivex.physical.ui.base.BaseFragment;

public interface Flavor {
    List<BaseFragment> getMainActivityFragments();

    List<BaseFragment> getInfoActivityFragments();
}
