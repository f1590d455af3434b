/*
 * Static helpers that open other apps through implicit intents: a web link, the dialer, a mail
 * composer, or a new contact form. Every helper launches through safeStart, so a missing handler
 * app shows a toast and returns false instead of crashing.
 */
package ru.fenrivex.physical.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import ru.fenrivex.physical.R;

public final class Activities {

    /**
     * Throwing here means that even a reflective call cannot create an instance.
     */
    private Activities() {
        throw new AssertionError();
    }

    public static boolean openUrl(Context context, String url) {
        if (null == url) return false;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return safeStart(context, intent);
    }

    public static boolean makeCall(Context context, String phone) {
        if (null == phone) return false;

        // Adds the scheme only when it is absent, e.g. "123" becomes "tel:123" and "tel:123" stays
        // as is. ACTION_DIAL opens the dialer without placing the call.
        String uri = phone.startsWith("tel:") ? phone : "tel:" + phone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
        return safeStart(context, intent);
    }

    public static boolean sendEmail(Context context, String email) {
        if (null == email) return false;

        Intent intent =
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        return safeStart(context, intent);
    }

    public static boolean addContact(Context context, String name, String phone,
                                     String email) {
        // Unlike the other helpers there is no null guard, so null values go into the extras
        // unchanged.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        return safeStart(context, intent);
    }

    /**
     * Only ActivityNotFoundException is caught; any other failure from startActivity propagates to
     * the caller.
     */
    public static boolean safeStart(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.err_no_app, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

}
