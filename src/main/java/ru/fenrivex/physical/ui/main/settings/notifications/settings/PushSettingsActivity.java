/*
 * Push settings screen driven by PushSettingsPresenter. startRequest shows progress and loads a
 * Data snapshot, and onReceiveData redraws every part of the screen from it. Switching this device
 * off, switching all devices off after a confirmation dialog, and changing the OTP switch each
 * show progress and call the presenter. Replies come back through onPushDisabled,
 * onOtpPushChanged, onOtpPushError or onError. Switching on is done in NtfsRegistrationActivity,
 * and a RESULT_OK from it reloads the screen.
 */
package ru.fenrivex.physical.ui.main.settings.notifications.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.apijson.pushDevice.dto.PushDevice;

import spike.views.Singletoast;

/**
 * Push notifications: switch them on or off for this device, see the devices registered to the
 * user and switch them all off, and choose whether confirmation codes come by push.
 */
public class PushSettingsActivity extends ToolbarActivity {

    /**
     * Marks results from the registration screen in onActivityResult; any other request code goes
     * to the base class.
     */
    private static final int REQUEST_CODE_REGISTER = 1;

    @Inject
    PushSettingsPresenter presenter;

    private PmLceLayout lce;
    private TextView textPushState;
    private Button btnPushToggle;
    private SwitchCompat switchOtp;
    private ViewGroup layoutDevices;
    private View btnDisableAll;

    /**
     * Last deviceEnabled seen in onReceiveData; it decides whether the toggle switches the device
     * off or starts registration. It stays false until the first load arrives.
     */
    private boolean deviceEnabled;

    /**
     * Held in a field so it can be removed and set again around setChecked calls made by code. A
     * user's change sends the new value at once.
     */
    private final CompoundButton.OnCheckedChangeListener otpListener = (button, checked) -> {
        showProgress();
        addSubscription(presenter.setOtpPush(checked));
    };

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PushSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // Attached before the first startRequest below, so the first load has a view to report to.
        presenter.attach(this);

        setContentView(R.layout.activity_push_settings);
        lce = findViewById(R.id.lce);
        textPushState = findViewById(R.id.text_push_state);
        btnPushToggle = findViewById(R.id.btn_push_toggle);
        switchOtp = findViewById(R.id.switch_otp);
        layoutDevices = findViewById(R.id.layout_devices);
        btnDisableAll = findViewById(R.id.btn_disable_all);

        btnPushToggle.setOnClickListener(v -> onButtonPushToggleClick());
        btnDisableAll.setOnClickListener(v -> showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                .setMessage(R.string.push_settings_disable_all_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    showProgress();
                    addSubscription(presenter.disableAll());
                })));
        lce.setOnReloadClickListener(v -> startRequest());

        startRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    private void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadData());
    }

    private void onButtonPushToggleClick() {
        if (deviceEnabled) {
            showProgress();
            addSubscription(presenter.disableDevice());
        } else {
            // No request is sent here. The screen reloads only when registration returns
            // RESULT_OK; a cancelled registration leaves it as it was.
            startActivityForResult(NtfsRegistrationActivity.getStartIntent(this), REQUEST_CODE_REGISTER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_REGISTER) {
            if (resultCode == Activity.RESULT_OK) {
                startRequest();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    void onReceiveData(PushSettingsPresenter.Data data) {
        deviceEnabled = data.deviceEnabled;
        // Three states: on if the device is enabled, otherwise off if push is available, otherwise
        // unavailable. With deviceEnabled false and pushAvailable false, the unavailable text
        // shows and the toggle is hidden.
        textPushState.setText(data.deviceEnabled ? R.string.push_settings_state_on
                : data.pushAvailable ? R.string.push_settings_state_off : R.string.push_settings_state_unavailable);
        btnPushToggle.setText(data.deviceEnabled ? R.string.push_settings_disable : R.string.push_settings_enable);
        // Registration needs the platform push service.
        btnPushToggle.setVisibility(data.deviceEnabled || data.pushAvailable ? View.VISIBLE : View.GONE);

        // The listener is set after the state so that showing the bank's value sends nothing.
        switchOtp.setOnCheckedChangeListener(null);
        if (data.otp != null) {
            switchOtp.setVisibility(View.VISIBLE);
            // A null enabled shows the switch as off. Only an explicit FALSE in editable disables
            // the switch, so null counts as editable.
            switchOtp.setChecked(Boolean.TRUE.equals(data.otp.enabled));
            switchOtp.setEnabled(!Boolean.FALSE.equals(data.otp.editable));
            switchOtp.setOnCheckedChangeListener(otpListener);
        } else {
            switchOtp.setVisibility(View.GONE);
        }

        // Rows are rebuilt from nothing on every load, so repeated loads do not pile up duplicate
        // rows.
        layoutDevices.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(this);
        for (PushDevice device : data.devices) {
            final View row = inflater.inflate(R.layout.item_push_device, layoutDevices, false);
            ((TextView) row.findViewById(R.id.text_title)).setText(device.deviceName);
            ((TextView) row.findViewById(R.id.text_message)).setText(device.deviceOs);
            ((TextView) row.findViewById(R.id.text_date)).setText(device.addedAt);
            layoutDevices.addView(row);
        }
        // With no devices, one placeholder row stands in for the list and the disable-all button
        // below is hidden.
        if (data.devices.isEmpty()) {
            final TextView empty = (TextView) inflater.inflate(R.layout.item_push_device_empty, layoutDevices, false);
            layoutDevices.addView(empty);
        }
        btnDisableAll.setVisibility(data.devices.isEmpty() ? View.GONE : View.VISIBLE);
        lce.showContent();
    }

    /**
     * Reloads so that deviceEnabled, the toggle and the device list show the state after the
     * change.
     */
    void onPushDisabled() {
        hideProgress();
        Singletoast.show(this, R.string.push_settings_disabled);
        startRequest();
    }

    void onOtpPushChanged(boolean enabled) {
        hideProgress();
        Singletoast.show(this, enabled ? R.string.push_settings_otp_on : R.string.push_settings_otp_off);
    }

    /**
     * The switch goes back to the value still in force at the bank.
     */
    void onOtpPushError(String message, boolean previous) {
        // previous comes from the presenter. The listener is removed during setChecked, so
        // restoring the old value sends no new request.
        hideProgress();
        Singletoast.show(this, message);
        switchOtp.setOnCheckedChangeListener(null);
        switchOtp.setChecked(previous);
        switchOtp.setOnCheckedChangeListener(otpListener);
    }

    /**
     * Any error that reaches here replaces the content with the error state, whose reload button
     * calls startRequest.
     */
    @Override
    public void onError(String msg) {
        hideProgress();
        lce.showError(msg);
    }
}
