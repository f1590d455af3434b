/*
 * Activity base for the currency screens. Subclasses supply the layout and the hosted fragment,
 * and this class only changes how Back is handled.
 */
package ru.fenrivex.physical.ui.main.payments.currency;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

/**
 * Host of the currency operation lists. Back first goes to the shown list, which closes its open
 * filter instead of leaving.
 */
public abstract class AbstractCurrencyPetitionsActivity extends FragmentHolderActivity {

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        // A BaseFragment returning false from shouldBackpress keeps the activity open. Any other
        // fragment, or none, falls through to normal Back handling.
        if (fragment instanceof BaseFragment && !((BaseFragment) fragment).shouldBackpress()) {
            return;
        }
        super.onBackPressed();
    }
}
