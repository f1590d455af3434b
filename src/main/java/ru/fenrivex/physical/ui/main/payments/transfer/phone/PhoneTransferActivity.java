/*
 * Hosts PhoneTransferFragment. getStartIntent stores the caller's Bundle under the "document"
 * extra, and createFragment gives that same Bundle to the fragment as its arguments, or null when
 * the extra is absent.
 */
package ru.fenrivex.physical.ui.main.payments.transfer.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

public class PhoneTransferActivity extends FragmentHolderActivity {
    private static final String EXTRA_DOCUMENT = "document";

    public static Intent getStartIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PhoneTransferActivity.class);
        intent.putExtra(EXTRA_DOCUMENT, bundle);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return PhoneTransferFragment.newInstance(getIntent().getBundleExtra(EXTRA_DOCUMENT));
    }
}
