/*
 * Handles incoming Firebase push messages by treating each one as a signal to fetch the real
 * messages from the push server, then shows a notification for every message fetched. Its
 * dependencies are injected in onCreate, which must run before onMessageReceived uses them. The
 * push data supplies only the wake type, which picks what tapping the notification opens: type "4"
 * opens SBP confirmation, and any other type opens the notifications list. Each fetched message's
 * code and number go to AuthCodeManager before its notification is built.
 */
package ru.fenrivex.physical.google.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.flavor.SbpPullConfirmWakeIntent;
import ru.fenrivex.physical.google.deps.components.Injector;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.ui.ntfs.NtfsUtils;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.register.NtfsStore;
import ru.weldavel.push.Message;
import ru.weldavel.push.PushApiClient;

import rx.Observer;

import timber.log.Timber;

/*
Type
0	-	по умолчанию, если тип не передан
4	-	сообщение о платежном запросе СБП, подлежащем подтверждению
 */
public class PmGcmListenerService extends FirebaseMessagingService {
    /**
     * Fixed notification id shared by every message whose layout is exactly "SMS", so each new one
     * takes the previous one's place.
     */
    private static final int SMS_PUSH_OTP = 1235433;

    /**
     * Push data key holding the wake type; when the key is absent the type is "0".
     */
    private static final String WAKE_TYPE = "type";

    @Inject
    NotificationsDbHelper dbHelper;

    @Inject
    PushApiClient pushApiClient;

    @Inject
    NtfsStore store;

    @Inject
    AuthCodeManager authCodeManager;

    @Inject
    NotificationManagerCompat notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the @Inject fields through the flavor Injector before any message can be handled.
        App.<Injector>injector().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Timber.d("onMessageReceived: %s", data);
        // A key that is present with a null value yields null, which matches no type later and
        // falls back to the notifications list.
        final String wakeType = data.containsKey(WAKE_TYPE) ? data.get(WAKE_TYPE) : "0";

        // The Subscription is not kept; failures are only logged, and no notification is shown for
        // them.
        NtfsUtils.getAndSaveMessages(pushApiClient, store, dbHelper)
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onNext(Message message) {
                        // Hands the message code and its number, as text, to AuthCodeManager
                        // before notifying.
                        authCodeManager.post(message.code, String.valueOf(message.messageNumber));
                        sendNotification(message,wakeType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onMessageReceived:");
                    }

                    @Override
                    public void onCompleted() {
                        Timber.d("finished receiving");
                    }
                });
    }

    private void sendNotification(Message msg, String wakeType) {

        Context context = getApplicationContext();

        // Channel id "default" matches the channel created further down on Android 8 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default");
        notificationBuilder.setSmallIcon(R.drawable.ic_push);
        notificationBuilder.setContentTitle(msg.title);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_small);
        remoteViews.setImageViewResource(R.id.nSmallIcon, R.drawable.ic_push);
        remoteViews.setTextViewText(R.id.nTitle, msg.title);

        RemoteViews remoteMessageViews = null;
        // Below Android 12 the expanded layout gets its own icon; from Android 12 a separate
        // layout is used and no icon is set on it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            remoteMessageViews = new RemoteViews(getPackageName(), R.layout.notification_big);
            remoteMessageViews.setImageViewResource(R.id.nSmallIcon, R.drawable.ic_push);
        } else {
            remoteMessageViews = new RemoteViews(getPackageName(), R.layout.notification_big_new);
        }
        remoteMessageViews.setTextViewText(R.id.nTitle, msg.title);

        // Layout "sms" in any letter case shows the ticker; every other layout shows msgHtml.
        if ("sms".equalsIgnoreCase(msg.layout)) {
            notificationBuilder.setContentText(msg.ticker);
            remoteViews.setTextViewText(R.id.nMessage, msg.ticker);
            remoteMessageViews.setTextViewText(R.id.nMessage, msg.ticker);
        } else {
            notificationBuilder.setContentText(msg.msgHtml);
            remoteViews.setTextViewText(R.id.nMessage, msg.msgHtml);
            remoteMessageViews.setTextViewText(R.id.nMessage, msg.msgHtml);
        }

        try {
            // The time must match the pattern, milliseconds included; on ParseException both views
            // show the current time instead.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT).parse(msg.time);
            // FORMAT_SHOW_TIME shows only the time of day, in the device's locale.
            remoteViews.setTextViewText(R.id.timestamp, DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME));
            remoteMessageViews.setTextViewText(R.id.timestamp, DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME));
        } catch (ParseException e) {
            remoteMessageViews.setTextViewText(R.id.timestamp, DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
            remoteViews.setTextViewText(R.id.timestamp, DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
        }
        // On Android 12 and later the collapsed view is left to the system template, and only the
        // accent colour is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            notificationBuilder.setCustomContentView(remoteViews);
        } else {
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        notificationBuilder.setCustomBigContentView(remoteMessageViews);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        notificationBuilder.setAutoCancel(true);
        Uri defaultNotificationSound = RingtoneManager.getActualDefaultRingtoneUri(
                context, RingtoneManager.TYPE_NOTIFICATION
        );
        notificationBuilder.setSound(defaultNotificationSound);
        // PRIORITY_MAX applies to devices before Android 8; from Android 8 the channel importance
        // governs.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        Intent intent;
        // Type "4" opens the SBP confirmation flow; any other type opens the notifications list
        // for this message id.
        if ("4".equals(wakeType)) {
            intent = new SbpPullConfirmWakeIntent().getWakeIntent(context,msg.messageId, wakeType);
        } else {
            intent = NtfsListActivity.getStartIntent(context, msg.messageId);
        }
        // setFlags replaces whatever flags either intent had with SINGLE_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code is the low 32 bits of messageId, so 4294967297 gives 1. Different
            // codes keep each message's PendingIntent separate, since the system would otherwise
            // reuse one whose intent differs only in extras.
            pendingIntent = PendingIntent.getActivity(context, (int) msg.messageId, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            // FLAG_IMMUTABLE does not exist before Android 6, so FLAG_UPDATE_CURRENT refreshes the
            // extras of any matching PendingIntent instead.
            pendingIntent = PendingIntent.getActivity(context, (int) msg.messageId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationBuilder.setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();

        // From Android 8 a notification shows only in a channel the app has made; making it again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("default",
                    getString(R.string.ntfs_channel_default), NotificationManager.IMPORTANCE_HIGH));
        }

        // Unlike the text choice above, this check is case-sensitive, so only exactly "SMS" uses
        // the shared id.
        if ("SMS".equals(msg.layout)) {
            // Cancelling first removes the earlier SMS notification, so the new one is posted
            // afresh rather than updated in place.
            notificationManager.cancel(SMS_PUSH_OTP);
            notificationManager.notify(SMS_PUSH_OTP, notification);
        } else {
            // Every other message keeps its own notification, keyed by the low 32 bits of
            // messageId.
            notificationManager.notify((int) msg.messageId, notification);
        }
    }
}
