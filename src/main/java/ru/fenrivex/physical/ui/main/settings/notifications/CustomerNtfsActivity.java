/*
 * Customer-level notification settings. onCreate injects and attaches CustomerNtfsPresenter and
 * then starts the first load. Each load and each save is delegated to the presenter, and its
 * subscription is handed to addSubscription. Results come back through the base class's
 * onReceiveResult, onSaveSettingsSuccess and onSaveSettingsError.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;

/**
 * Notification settings of the current customer; the base class owns the list and calls
 * saveSettings.
 */
public class CustomerNtfsActivity extends AbstractNtfsActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CustomerNtfsActivity.class);
    }

    @Inject
    CustomerNtfsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);
        // After attach, so the result reaches an attached view.
        startRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected int getTitleRes() {
        return R.string.settings_customer_ntfs;
    }

    @Override
    protected void startRequest() {
        // The base call puts the layout into its progress state before the request starts; a
        // reload tap and a failed save both come through here.
        super.startRequest();
        addSubscription(presenter.loadData());
    }

    @Override
    protected void saveSettings(List<NtfsItem> items) {
        addSubscription(presenter.saveSettings(items));
    }
}
