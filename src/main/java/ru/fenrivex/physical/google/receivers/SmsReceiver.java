/*
 * Reads a verification code out of an SMS that the Play services SMS Retriever delivers, and hands
 * it to the app's auth code manager. onReceive pulls the status and message text from the
 * broadcast extras. It goes on only when the status code is SUCCESS, parses the text with PATTERN
 * and posts the parsed value and code number. Any exception in this chain is logged, not rethrown.
 */
package ru.fenrivex.physical.google.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.receivers.SmsReceiverData;

import spike.i.I;

import timber.log.Timber;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Matches "N", digits, a colon, then digits, with optional whitespace between them; for
     * example "N 3: 4821" gives groups "3" and "4821".
     */
    private static final Pattern PATTERN = Pattern.compile("N\\s*(\\d+)\\s*:\\s*(\\d+)");

    @Override
    public void onReceive(Context context, Intent intent) {
        // A wrong extra type (ClassCastException) or a null message reaching Pattern.matcher
        // (NullPointerException) ends up in the catch below.
        try {
            final Bundle extras = intent.getExtras();

            if (extras == null) {
                Timber.d("onReceive() failed, extras is null");
                return;
            }

            I.of(extras.get(SmsRetriever.EXTRA_STATUS))
                    .nonNull()
                    .map(Status.class::cast)
                    .filter(status -> status.getStatusCode() == CommonStatusCodes.SUCCESS)
                    .map(status -> parse((String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE)))
                    .nonNull()
                    .withEach(data -> App.core().getAuthCodeManager().post(data.value, data.codeNumber));

        } catch (Exception e) {
            Timber.e(e, "onReceive:");
        }
    }

    private static SmsReceiverData parse(String message) {
        final Matcher matcher = PATTERN.matcher(message);
        // find() scans anywhere in the text, so surrounding words are allowed; null means no
        // match.
        return matcher.find() ? new SmsReceiverData(matcher) : null;
    }

}
