/*
 * Offers two enrollment buttons, PIN or fingerprint, and starts the matching enrollment activity
 * for a result. When a child returns RESULT_OK, this activity finishes with RESULT_OK and puts the
 * method that succeeded in EXTRA_METHOD; otherwise it stays open. On destroy it turns off the PIN
 * alert flag in Store for the session's login.
 */
package ru.fenrivex.physical.ui.login.chooser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.utils.Store;

public class LoginMethodChooserActivity extends ToolbarActivity {

    /**
     * Result extra key; its value is METHOD_PIN or METHOD_FP.
     */
    public static final String EXTRA_METHOD = "method";

    public static final int METHOD_PIN = 0;
    public static final int METHOD_FP = 1;

    private static final int REQUEST_CODE_PIN = 12;
    private static final int REQUEST_CODE_FP = 21;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginMethodChooserActivity.class);
    }

    @Inject Store store;
    @Inject Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);

        setContentView(R.layout.activity_login_method_chooser);
        ButterKnife.bind(this);

        // Default result, so leaving with back, or any exit that never reaches a successful
        // enrollment, reports cancellation to the caller.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Intent result = new Intent();
            // Any request code other than REQUEST_CODE_FP maps to METHOD_PIN; e.g. 21 gives 1, 12
            // gives 0.
            result.putExtra(EXTRA_METHOD, requestCode == REQUEST_CODE_FP ? METHOD_FP : METHOD_PIN);
            setResult(RESULT_OK, result);
            finish();
        } else {
            // A failed or cancelled enrollment leaves the chooser open for another try.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.btn_enroll_pin)
    void onButtonEnrollPinClick() {
        startActivityForResult(PinEnrollActivity.getStartIntent(this), REQUEST_CODE_PIN);
    }

    @OnClick(R.id.btn_enroll_fp)
    void onButtonEnrollFpClick() {
        startActivityForResult(FingerprintActivity.getStartIntent(this, FingerprintActivity.MODE_ENROLL),
                REQUEST_CODE_FP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whatever the outcome, so the alert is cleared for this login even
        // when nothing was enrolled.
        store.setShowPinAlert(session.getLogin(), false);
    }
}
