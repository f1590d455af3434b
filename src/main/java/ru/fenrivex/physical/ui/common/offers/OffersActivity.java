/*
 * Hosts an OffersFragment. getStartIntent builds the explicit intent that opens this activity, and
 * createFragment hands the base class a new fragment instance.
 */
package ru.fenrivex.physical.ui.common.offers;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

public class OffersActivity extends FragmentHolderActivity {
    public static Intent getStartIntent(Context context) {
        return new Intent(context, OffersActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return OffersFragment.newInstance();
    }
}
