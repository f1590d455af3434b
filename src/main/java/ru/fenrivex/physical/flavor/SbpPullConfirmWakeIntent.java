/*
 * Wake intent that always opens the SBP confirmation starter screen; the message id and wake type
 * are ignored.
 */
package ru.fenrivex.physical.flavor;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;

public class SbpPullConfirmWakeIntent extends BaseWakeIntent {

    @Override
    public Intent getWakeIntent(Context context, long messageId, String wakeType) {
        return SbpConfirmationStarterActivity.getStartIntent(context);
    }
}
