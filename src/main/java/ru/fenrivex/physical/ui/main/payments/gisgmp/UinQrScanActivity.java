/*
 * Scans codes with the camera and pulls a payment identifier out of them. The caller passes the
 * accepted field names. Each scanned text is searched for a key=value pair whose key matches one
 * of those names, ignoring case. The first value found goes back to the caller as the "QR" extra
 * and the activity finishes. A scan with no matching field shows a short toast, and scanning goes
 * on.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.payments.qr.AbstractQrScanActivity;

import rx.android.schedulers.AndroidSchedulers;

import spike.i.I;

import timber.log.Timber;

public class UinQrScanActivity extends AbstractQrScanActivity {

    /**
     * Bundle key for the list of field names inside the default-values bundle.
     */
    private final static String BUNDLE_UIN_FIELD_NAMES = "UIN_FIELD_NAMES";

    /**
     * Matches key=value pairs that directly follow a '|'. Group 1 is the key, which cannot contain
     * '=', and group 2 is the value up to the next '|'. For "HDR|Name=X|UIN=123" it yields Name/X,
     * then UIN/123. Text before the first '|' is never matched.
     */
    private final Pattern pattern = Pattern.compile("(?<=\\|)([^=]+)=([^|]+)");

    public static Intent getStartIntent(Context context, List<String> uinFieldNames) {
        final Bundle bundle = new Bundle();
        // Copied into an ArrayList because Bundle stores string lists only as ArrayList.
        bundle.putStringArrayList(BUNDLE_UIN_FIELD_NAMES, new ArrayList<>(uinFieldNames));
        return getStartIntent(context, bundle, UinQrScanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate, because that adds the injected camera widget
        // to the layout.
        App.injector().inject(this);
        super.onCreate(savedInstanceState);
        qrCameraWidget.setWithSimpleCodes(true);
    }

    @Override
    protected void subscribeForCodes() {
        // Drops any earlier subscription, so repeated calls from prepareForScan never leave two
        // consumers on the subject.
        if (codesSub != null && !codesSub.isUnsubscribed()) {
            codesSub.unsubscribe();
        }
        Bundle defaultValues = getIntent().getBundleExtra(EXTRA_DEFAULT_VALUES);
        // Without a default-values bundle the list is null, and every scan is then rejected with
        // the toast.
        List<String> uinFieldNames = defaultValues != null
                ? I.of(defaultValues.getStringArrayList(BUNDLE_UIN_FIELD_NAMES)).map(String::toLowerCase).toList()
                : null;

        // Switching to the main thread before map lets the toast be shown inside it. A barcode
        // with no matching field becomes null and is filtered out. first() ends the subscription
        // at the first usable value.
        codesSub = scanResultSubject.observeOn(AndroidSchedulers.mainThread())
                .map(barcode -> {
                    if (uinFieldNames != null && uinFieldNames.size() != 0) {
                        String uin = null;
                        Matcher matcher = pattern.matcher(barcode);
                        while (matcher.find()) {
                            String key = matcher.group(1);
                            // Keys are lowercased before comparing. The first matching pair wins,
                            // so with names [uin] the text "...|UIN=1|uin=2" returns "1".
                            if (key != null && uinFieldNames.contains(key.toLowerCase())) {
                                uin = matcher.group(2);
                                break;
                            }
                        }
                        if (uin != null) {
                            return uin;
                        }
                    }
                    Toast.makeText(this, "Код не содержит УИН", Toast.LENGTH_SHORT).show();
                    return null;
                }).filter(barcode -> barcode != null)
                .first()
                .subscribe(barcode -> {
                    Timber.d("scanned code: %s", barcode);
                    stopScan();
                    Intent intent = new Intent();
                    intent.putExtra("QR", barcode);
                    // The extracted value travels back under the "QR" extra.
                    setResult(RESULT_CANCELED, intent);
                    finish();
                });
    }
}
