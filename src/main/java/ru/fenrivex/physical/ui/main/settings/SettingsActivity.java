/*
 * Shows either the two credential forms or a list of settings sections, depending on the page
 * extra. The list is built in fillItems from the session and the stored quick-login flags, and
 * taps are routed by item id in open. Choosing credentials starts this same activity again with
 * PAGE_CREDENTIALS. Changing the login method either asks for confirmation and clears the flags,
 * or goes to the chooser and rebuilds the list when it returns. ChangePasswordFragment reports a
 * new password through onPasswordChanged.
 */
package ru.fenrivex.physical.ui.main.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.documents.specs.SbpSettingsSpec;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.utils.Adapter;
import ru.fenrivex.physical.utils.Store;

import spike.views.Singletoast;

/**
 * Settings hub. A page number opens one section at once (banners and the drawer use them): 1 login
 * and password, 2 user notifications, 3 customer notifications, 4 tariffs; any other value shows
 * the list of sections. Page 1 is a screen of its own, this activity with the two credential
 * forms.
 */
public class SettingsActivity extends ToolbarActivity implements ChangePasswordFragment.Callbacks {

    /**
     * A missing extra reads as -1, which matches no page and shows the list.
     */
    private static final String EXTRA_PAGE = "page";

    /**
     * Public so other screens can build start intents; none of these values may be -1, the
     * missing-extra default.
     */
    public static final int PAGE_CREDENTIALS = 1;
    public static final int PAGE_USER_NTFS = 2;
    public static final int PAGE_CUSTOMER_NTFS = 3;
    public static final int PAGE_TARIFFS = 4;

    /**
     * The only request started for a result here; onActivityResult passes other codes to the base
     * class.
     */
    private static final int REQUEST_CODE_LOGIN_METHOD = 1;

    /**
     * Package-private fields, set by injection in onCreate before any of them is read.
     */
    @Inject
    Store store;
    @Inject
    Session session;
    @Inject
    SessionController sessionController;

    /**
     * fillItems refills this list in place and then notifies the adapter built over it.
     */
    private final List<Adapter.Item> items = new ArrayList<>();
    /**
     * Stays null on the credentials page, which returns before the adapter is created; fillItems
     * uses it and is only reached from the list page.
     */
    private Adapter adapter;

    public static Intent getStartIntent(Context context, int page) {
        final Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);

        final int page = getIntent().getIntExtra(EXTRA_PAGE, -1);
        if (page == PAGE_CREDENTIALS) {
            setContentView(R.layout.activity_settings_credentials);
            setTitle(R.string.settings_credentials);
            // Restored fragments come back by themselves after recreation.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container_login, ChangeLoginFragment.newInstance())
                        .add(R.id.container_password, ChangePasswordFragment.newInstance())
                        .commit();
            }
            // Returning here skips the list setup, so items and adapter are never used on this
            // page.
            return;
        }

        setContentView(R.layout.activity_settings);
        setTitle(R.string.settings_title);
        final RecyclerView list = findViewById(R.id.list);
        adapter = new Adapter(this, items);
        // A tap passes the item's view id to open, which starts the matching screen or dialog.
        adapter.setListener((item, position) -> open(item.getId()));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Filled after the adapter exists, because fillItems notifies it.
        fillItems();

        // Only on first creation, so recreation does not open the section a second time; for
        // example, page 4 opens the tariffs dialog over the list.
        if (savedInstanceState == null) {
            switch (page) {
                case PAGE_USER_NTFS: open(R.id.settings_user_ntfs); break;
                case PAGE_CUSTOMER_NTFS: open(R.id.settings_customer_ntfs); break;
                case PAGE_TARIFFS: open(R.id.settings_tariffs); break;
                default: break;
            }
        }
    }

    /**
     * Sections depend on the user: the demo user cannot change credentials or device logins, a
     * customer's notifications need a chosen customer, SBP is for private persons.
     */
    private void fillItems() {
        items.clear();
        if (!session.isDemoUser()) {
            items.add(new Adapter.Item(R.id.settings_credentials, R.string.settings_credentials, 0));
            // The label shows the current state: with PIN or fingerprint login on, the item offers
            // to switch it off.
            items.add(new Adapter.Item(R.id.settings_login_method, isQuickLoginEnabled()
                    ? R.string.settings_login_method_disable : R.string.settings_login_method, 0));
        }
        items.add(new Adapter.Item(R.id.settings_user_ntfs, R.string.settings_user_ntfs, 0));
        if (session.getCurrentCustomer() != null) {
            items.add(new Adapter.Item(R.id.settings_customer_ntfs, R.string.settings_customer_ntfs, 0));
        }
        items.add(new Adapter.Item(R.id.settings_push, R.string.settings_push, 0));
        if (!session.isCorporate()) {
            items.add(new Adapter.Item(R.id.settings_sbp, R.string.settings_item_sbp, 0));
        }
        items.add(new Adapter.Item(R.id.settings_tariffs, R.string.settings_tariffs, 0));
        // The whole list is redrawn, because both the labels and the set of items may change.
        adapter.notifyDataSetChanged();
    }

    private boolean isQuickLoginEnabled() {
        // Either stored flag counts, so one enabled method is enough to show the disable label.
        return store.isPinAuthEnabled() || store.isFpAuthEnabled();
    }

    private void open(int id) {
        if (id == R.id.settings_credentials) {
            // Opens a new instance of this activity on the credentials page rather than replacing
            // this list.
            startActivity(getStartIntent(this, PAGE_CREDENTIALS));
        } else if (id == R.id.settings_login_method) {
            onLoginMethodClick();
        } else if (id == R.id.settings_user_ntfs) {
            startActivity(UserNtfsActivity.getStartIntent(this));
        } else if (id == R.id.settings_customer_ntfs) {
            startActivity(CustomerNtfsActivity.getStartIntent(this));
        } else if (id == R.id.settings_push) {
            startActivity(PushSettingsActivity.getStartIntent(this));
        } else if (id == R.id.settings_sbp) {
            // Each open builds a fresh SBP settings document with a null argument.
            startActivity(SbpActivity.getStartIntent(this, new SbpSettingsSpec().createDocument(null)));
        } else if (id == R.id.settings_tariffs) {
            new TariffsHelperDialog(this).show();
        }
    }

    /**
     * PIN or fingerprint login is set up through the chooser, or switched off with its stored key.
     */
    private void onLoginMethodClick() {
        if (isQuickLoginEnabled()) {
            showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                    .setMessage(R.string.settings_login_method_disable_confirm)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        store.setPinAuthEnabled(false);
                        store.setFpAuthEnabled(false);
                        fillItems();
                    }));
        } else {
            // The result comes back in onActivityResult under REQUEST_CODE_LOGIN_METHOD.
            startActivityForResult(LoginMethodChooserActivity.getStartIntent(this), REQUEST_CODE_LOGIN_METHOD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN_METHOD) {
            // A toast is shown only for an OK result with data; an absent method extra counts as
            // PIN, and a chooser returning METHOD_FP shows the fingerprint message.
            if (resultCode == Activity.RESULT_OK && data != null) {
                final int method = data.getIntExtra(LoginMethodChooserActivity.EXTRA_METHOD,
                        LoginMethodChooserActivity.METHOD_PIN);
                Singletoast.show(this, method == LoginMethodChooserActivity.METHOD_FP
                        ? R.string.settings_login_method_fp_enabled : R.string.settings_login_method_pin_enabled);
            }
            // The list is rebuilt for every outcome, cancel included, so the label follows the
            // stored flags.
            fillItems();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The session was opened with the old password, so it is ended and the user signs in again
     * with the new one.
     */
    @Override
    public void onPasswordChanged() {
        // Not cancelable, so OK is the only way out of the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                .setTitle(R.string.change_password_title)
                .setMessage(R.string.change_password_success)
                .setCancelable(false)
                // Stopping logs out and makes every open screen close to the login.
                .setPositiveButton(R.string.ok, (dialog, which) -> sessionController.stop());
        showDialog(builder);
    }
}
