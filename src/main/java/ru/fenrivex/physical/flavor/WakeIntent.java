/*
 * Builds a GisgmpDataActivity intent from the wake type and wraps it inside an intent for
 * GisGmpReceiver; the message id goes unused.
 */
package ru.fenrivex.physical.flavor;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.ui.main.payments.gisgmp.GisGmpReceiver;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.utils.IntentResource;

public class WakeIntent extends BaseWakeIntent {

    @Override
    public Intent getWakeIntent(Context context, long messageId, String wakeType) {
        Intent intent = GisgmpDataActivity.getStartIntent(context, wakeType);
        // setFlags replaces any flags the start intent already carried with SINGLE_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return GisGmpReceiver.getStartIntent(context, new IntentResource(intent));
    }
}
