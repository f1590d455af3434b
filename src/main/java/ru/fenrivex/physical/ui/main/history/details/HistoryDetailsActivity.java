/*
 * Hosts the history details fragment for one payment. getStartIntent packs the payment, template,
 * blocks and multistep flag into intent extras. createFragment reads the payment and flag back and
 * lets the document spec for that payment build the fragment. The toolbar title is taken from the
 * attached fragment, both on first creation and after recreation.
 */
package ru.fenrivex.physical.ui.main.history.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.FragmentHolderActivity;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;

public class HistoryDetailsActivity extends FragmentHolderActivity {

    /**
     * Keys for the extras written by getStartIntent; createFragment reads EXTRA_DATA and
     * EXTRA_MULTISTEP back with the same keys.
     */
    private final static String EXTRA_DATA = "data";
    private final static String EXTRA_MULTISTEP = "multistep";
    private final static String EXTRA_TEMPLATE = "template";
    private final static String EXTRA_BLOCKS = "blocks";

    /**
     * The payment travels as a Serializable extra and is later cast to Payment, so it must be a
     * Payment instance or createFragment throws ClassCastException.
     */
    public static Intent getStartIntent(Context context, AbstractPayment payment, Template template, ArrayList<TemplateBlock> blocks, boolean isMultistepTransfersEnabled) {
        Intent intent = new Intent(context, HistoryDetailsActivity.class);
        intent.putExtra(EXTRA_DATA, payment);
        intent.putExtra(EXTRA_TEMPLATE, template);
        intent.putExtra(EXTRA_BLOCKS, blocks);
        intent.putExtra(EXTRA_MULTISTEP, isMultistepTransfersEnabled);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment is kept and createFragment is not called, so its
        // title is set here.
        Fragment restored = getSupportFragmentManager().findFragmentById(getContainerId());
        if (restored instanceof BaseFragment) {
            setToolbarTitle((BaseFragment) restored);
        }
    }

    @Override
    protected Fragment createFragment() {
        // The listener is registered before the fragment is created, so the toolbar title follows
        // the attached fragment.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            if (fragment instanceof BaseFragment) {
                setToolbarTitle((BaseFragment) fragment);
            }
        });

        // This assumes the activity was started with extras; a null bundle would throw here.
        Payment payment = (Payment) getIntent().getExtras().getSerializable(EXTRA_DATA);
        // An absent flag reads as false.
        boolean multistep = getIntent().getExtras().getBoolean(EXTRA_MULTISTEP);

        // The spec is chosen from the payment and flag, and the same values are passed on to build
        // the fragment.
        return (Fragment) DocumentFactory.getDocumentSpec(payment, multistep).createHistoryDetailsFragment(payment, multistep);
    }

    private void setToolbarTitle(BaseFragment fragment) {
        ActionBar ab = getSupportActionBar();
        // Activities without an action bar skip the title update.
        if (ab != null) {
            ab.setTitle(fragment.getTitle());
        }
    }
}
