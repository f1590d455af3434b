/*
 * Hosts the login screens as a child fragment. Once the activity is created it shows the PIN login
 * when Store reports PIN auth enabled, and the IsFront login otherwise; the router registers this
 * fragment as the callbacks of either child. When a child reports success, the presenter's me2me
 * check runs. A non-null resource from that check is put on the host activity's intent as the
 * "resource" extra before the activity, cast to Callbacks on attach, is told that login succeeded.
 * A cancelled PIN login falls back to the IsFront screen.
 */
package ru.fenrivex.physical.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.utils.Store;

public class LoginHolderFragment extends BaseFragment implements PinLoginFragment.Callbacks, IsFrontLoginFragment.Callbacks {

    private static final String EXTRA_RESOURCE = "resource";
    private final LoginHolderFragmentRouter router = new LoginHolderFragmentRouter(this);
    private LoginHolderFragment.Callbacks callbacks;


    @Inject
    Store store;

    @Inject
    LoginHolderPresenter presenter;

    @NonNull
    public static LoginHolderFragment newInstance() {
        return new LoginHolderFragment();
    }

    public interface Callbacks {
        void onLoginSuccess();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.login_title);
    }

    @Override
    protected void onActivityAttach(@NonNull BaseActivity baseActivity) {
        super.onActivityAttach(baseActivity);
        // Injection runs here, before onActivityCreated reads store, so store and presenter are
        // set by the time a child screen is chosen.
        App.injector().inject(this);
        // The host activity must implement Callbacks, or this cast throws ClassCastException.
        callbacks = (LoginHolderFragment.Callbacks) baseActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_holder, container, false);
        bind(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (store.isPinAuthEnabled()) {
            router.showPinLoginFragment();
        } else {
            router.showIsFrontLoginFragment();
        }
    }

    @Override
    public void onLoginSuccess() {
        // Errors from the check are swallowed: login success is reported either way, just without
        // the extra on the intent.
        addSubscription(presenter.checkFireMe2me(getContext())
                .subscribe(finalUri -> {
                    if (finalUri != null) {
                        final Intent intent = getHostActivity().getIntent();
                        intent.putExtra(EXTRA_RESOURCE, finalUri);
                        getHostActivity().setIntent(intent);
                    }
                    callbacks.onLoginSuccess();
                }, e -> callbacks.onLoginSuccess()));
    }

    @Override
    public void onPinLoginCancel() {
        router.showIsFrontLoginFragment();
    }
}
