/*
 * Screen that hosts PaymentListFragment, carrying an optional Bundle of arguments through its
 * start Intent under a single extra key.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

public class PaymentListActivity extends FragmentHolderActivity {
    private static final String EXTRA_PAYMENT_ARGS = "payment_args";

    public static Intent getStartIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, PaymentListActivity.class);
        intent.putExtra(EXTRA_PAYMENT_ARGS, args);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // If the Intent has no such extra, getBundleExtra yields null and the fragment starts
        // without arguments, so item clicks fall back to the presenter's arguments.
        return PaymentListFragment.newInstance(getIntent().getBundleExtra(EXTRA_PAYMENT_ARGS));
    }
}
