/*
 * Payment QR screen. A code comes either from the camera or, when the caller's default values
 * carry one under EXTRA_URL, directly without scanning. The first code is handed to the presenter
 * to load a template. The presenter reports back through the public callbacks, which hide progress
 * and have the router open the next screen, start a web login or show an error dialog. A
 * not-activated dialog lets the user retry loading with the same raw code.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpB2CNotActivatedDialog;
import ru.cytanex.api.model.Payment;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class QrPaymentActivity extends AbstractQrScanActivity {

    private static final String EXTRA_URL = "extra_url";

    @Inject
    QrPaymentPresenter presenter;

    /**
     * Each router method starts another activity or screen and finishes this one.
     */
    private final QrPaymentActivityRouter router = new QrPaymentActivityRouter(this);
    /**
     * Created at most once per activity, by onNotActivatedTcpError.
     */
    SbpB2CNotActivatedDialog sbpTcpNotActivatedDialog;

    public static Intent getStartIntent(Context context) {
        // Starts with no default values, so the camera is used.
        return getStartIntent(context, null);
    }

    public static Intent getStartIntent(Context context, Bundle defaultValues) {
        return getStartIntent(context, defaultValues, QrPaymentActivity.class);
    }

    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first because super.onCreate uses the injected widget. The presenter is
        // attached before the first resume can deliver a code.
        App.injector().inject(this);
        super.onCreate(savedInstanceState);
        presenter.attach(this);
        Bundle defaultValues = getIntent().getBundleExtra(EXTRA_DEFAULT_VALUES);
        if (defaultValues != null) {
            // A code passed in by the caller, which prepareForScan uses instead of the camera.
            code = defaultValues.getString(EXTRA_URL, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    public void onWebQrLogin(String tempToken) {
        hideProgress();
        router.qrWebLogin(tempToken);
    }

    public void onReceivePayment(Payment payment) {
        boolean resultOk;
        // While the not-activated dialog is showing, resultOk is false and the next screen opens
        // without animation.
        if (sbpTcpNotActivatedDialog != null && sbpTcpNotActivatedDialog.getDialog() != null && sbpTcpNotActivatedDialog.getDialog().isShowing()) {
            resultOk = false;
        } else {
            resultOk = true;
        }
        router.createDocument(payment, getIntent().getBundleExtra(EXTRA_DEFAULT_VALUES), resultOk);
        hideProgress();
    }

    public void onNotActivatedTcpError(String rawQr) {
        hideProgress();
        // Later errors of this kind leave an existing dialog as it is. Its update button shows
        // progress and reloads the template for the same raw code.
        if (sbpTcpNotActivatedDialog == null) {
            sbpTcpNotActivatedDialog = new SbpB2CNotActivatedDialog();
            sbpTcpNotActivatedDialog.setOnUpdateClick(v -> {
                showProgress();
                addSubscription(presenter.loadTemplate(rawQr));
            });
            sbpTcpNotActivatedDialog.show(getSupportFragmentManager(), null);
        }
    }

    public void onReceiveSbpSubscription(Bundle bundle) {
        hideProgress();
        // The subscription counts as identical only when the bundle holds the exact string "true";
        // a missing key counts as "false".
        router.createSubscription(bundle, "true".equals(bundle.getString("SUBSCRIPTION_IDENTICAL", "false")));
    }

    public void onErrorDialog() {
        // The not-activated dialog is closed first, so the non-cancelable alert is the only one
        // left. Its button dismisses it and goes back.
        if (sbpTcpNotActivatedDialog != null && sbpTcpNotActivatedDialog.getDialog() != null && sbpTcpNotActivatedDialog.getDialog().isShowing()) {
            sbpTcpNotActivatedDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.sbp_transfer_not_allowed_title);
        builder.setMessage(R.string.sbp_set_default_bank_error_timeout);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.qr_not_succes_button,
                (dialog, which) -> {
                    dialog.dismiss();
                    onBackPressed();
                });
        showDialog(builder);
    }

    @Override
    protected void prepareForScan() {
        // With a preset code, the camera widget is hidden and the code is pushed into the subject
        // right after subscribing. code is then cleared, so a later resume falls back to the
        // camera.
        if (TextUtils.isEmpty(code)) {
            super.prepareForScan();
        } else {
            qrCameraWidget.setVisibility(View.INVISIBLE);
            subscribeForCodes();
            scanResultSubject.onNext(code);
            code = null;
        }
    }

    @Override
    protected void subscribeForCodes() {
        if (codesSub != null && !codesSub.isUnsubscribed()) {
            codesSub.unsubscribe();
        }
        // first() comes before observeOn, so only the first code is taken and it is handled on the
        // main thread.
        codesSub = scanResultSubject.first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(barcode -> {
                    Timber.d("scanned code: %s", barcode);
                    stopScan();
                    showProgress();

                    // The code is stored under EXTRA_URL in the intent's default-values bundle,
                    // creating the bundle if absent. Later reads of that extra then carry the
                    // scanned text, for example onReceivePayment passing it to the router, or a
                    // relaunch.
                    final Bundle bundle = getIntent().getBundleExtra(EXTRA_DEFAULT_VALUES);
                    Bundle newBundle;
                    if (bundle == null) {
                        newBundle = new Bundle();
                        newBundle.putString(EXTRA_URL, barcode);
                    } else {
                        bundle.putString(EXTRA_URL, barcode);
                        newBundle = bundle;
                    }
                    getIntent().putExtra(EXTRA_DEFAULT_VALUES, newBundle);

                    addSubscription(presenter.loadTemplate(barcode));
                });
    }
}
