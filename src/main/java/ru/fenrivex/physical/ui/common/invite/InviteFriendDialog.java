/*
 * Lets the user pick a phone contact, asks the presenter whether that number already has the app,
 * then either shows a toast or opens an SMS composer with an invite text. show() does not display
 * the dialog directly. It checks READ_CONTACTS and either launches the contact picker or requests
 * the permission, then launches the picker if permission is granted. The host activity sends
 * permission and activity results back here because the dialog registers itself as the listener.
 * The progress dialog is visible only while the check runs, and is dismissed when the presenter
 * answers or reports an error.
 */
package ru.fenrivex.physical.ui.common.invite;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public class InviteFriendDialog extends PmProgressDialog implements PresenterView,
        BaseActivity.OnRequestPermissionResultListener,
        BaseActivity.OnActivityResultListener {

    /**
     * Request codes are compared in the two result callbacks to recognise this dialog's own
     * requests.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 31;
    private static final int REQUEST_PERMISSION_READ_CONTACTS = 89;

    @Inject
    InviteFriendDialogPresenter presenter;

    /**
     * Collects the presenter's subscriptions so they can all be cancelled together on detach.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Stored as BaseActivity because its permission and result methods take this dialog as a
     * listener.
     */
    private final BaseActivity activity;

    public InviteFriendDialog(BaseActivity context) {
        super(context);
        this.activity = context;
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearSubscriptions();
        presenter.detach();
    }

    @Override
    public void show() {
        // This override replaces the base show(), so calling show() starts the contact flow. The
        // progress UI itself appears later, through super.show().
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            launchContactPicker();
        } else {
            requestReadContactsPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes, cancelled picks and results without a data URI are ignored.
        if (requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            Cursor cursor;
            cursor = activity.getContentResolver().query(intent.getData(), null, null, null, null);
            if (cursor != null) {
                // Only the first row is read. If there is no row or no number column, no progress
                // is shown and no check is sent.
                if (cursor.moveToFirst()) {
                    int phoneCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    if (phoneCol != -1) {
                        // super.show() is called here because this class's show() would restart
                        // the picker flow instead.
                        super.show(); // start wait
                        addSubscription(presenter.checkAppInstall(cursor.getString(phoneCol)));
                    }
                }
                // The cursor is closed once the number has been copied out as a String, including
                // when no row or column was found.
                cursor.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, boolean granted) {
        switch (requestCode) {
            // Any other request code is ignored.
            case REQUEST_PERMISSION_READ_CONTACTS:
                if (granted) {
                    launchContactPicker();
                } else {
                    Singletoast.show(activity, R.string.contacts_read_permission_required);
                }
                break;
        }
    }

    void onInviteFriendCheck(boolean isAppInstalled, String phoneNumber) {
        // The wait ends before either branch runs. phoneNumber comes from the presenter with its
        // non-digits removed.
        dismiss(); // end wait
        if (isAppInstalled) {
            Singletoast.show(activity, R.string.invite_friend_installed);
        } else { // send sms
            // "smsto:" opens a messaging app addressed to the number, and "sms_body" prefills the
            // invite text.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", activity.getString(R.string.invite_friend_text));
            Activities.safeStart(activity, intent);
        }
    }

    private void requestReadContactsPermission() {
        activity.requestPermissions(REQUEST_PERMISSION_READ_CONTACTS, new String[]{Manifest.permission.READ_CONTACTS}, this);
    }

    private void launchContactPicker() {
        // Limiting the type to phone entries makes the returned URI point at a row that has the
        // Phone.NUMBER column read in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

        // resolveActivity returns null when no app can handle the pick intent, so a toast is shown
        // instead of starting an activity that would fail.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT, this);
        } else {
            Toast.makeText(activity, R.string.err_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    //region PresenterView impl

    @Override
    public void addSubscription(Subscription subscription) {
        subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        subs.clear();
    }

    @Override
    public void onError(String message) {
        // The progress dialog is dismissed first so the error toast is not hidden behind a wait
        // screen.
        dismiss(); // end wait
        Singletoast.show(activity, message);
    }
    //endregion
}
