/*
 * Swaps the host fragment's child content between the IsFront and PIN login fragments. Before each
 * swap it registers the host as the new fragment's callbacks. The swap then replaces whatever sits
 * in R.id.container, using the host's child fragment manager.
 */
package ru.fenrivex.physical.ui.login;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;

class LoginHolderFragmentRouter extends AbstractRouter<LoginHolderFragment> {

    LoginHolderFragmentRouter(@NonNull LoginHolderFragment host) {
        super(host);
    }

    void showIsFrontLoginFragment() {
        final IsFrontLoginFragment newFragment = IsFrontLoginFragment.newInstance();
        newFragment.setCallbacks(host);
        replace(newFragment);
    }

    void showPinLoginFragment() {
        final PinLoginFragment newFragment = PinLoginFragment.newInstance();
        newFragment.setCallbacks(host);
        replace(newFragment);
    }

    private void replace(Fragment newFragment) {
        final FragmentTransaction ft = host.getChildFragmentManager().beginTransaction();
        ft.replace(R.id.container, newFragment);
        // commit() only schedules the transaction, so the new fragment is attached after this
        // method returns, not during it.
        ft.commit();
    }
}
