/*
 * Hosts the SBP subscription document flow and lets its fragments decide where back navigation
 * leads. After completion the signed-document fragment is asked for an exit intent through
 * DestroyListener; before completion the create fragment is asked, but only on step 0. A non-null
 * intent goes to SessionController.stop in place of the normal back step. Finishing the payment
 * takes the same route as pressing back.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;

public class SbpSubscriptionActivity extends DocumentActivity {

    /**
     * Read in onCreate; when true, the toolbar icon is hidden.
     */
    private static final String EXTRA_HIDE_ICON = "extra_hide_icon";

    @BindView(R.id.toolbar_icon)
    ImageView toolbarIcon;

    @Inject
    SessionController sessionController;

    public static Intent fromDocument(Context context, IDocument document) {
        return fromDocument(context, document, false);
    }

    public static Intent fromDocument(Context context, IDocument document, boolean hideIcon) {
        Intent intent = new Intent(context, SbpSubscriptionActivity.class);
        intent.putExtra("document", document);
        intent.putExtra(EXTRA_HIDE_ICON, hideIcon);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so sessionController is only set once this line has
        // run.
        App.injector().inject(this);
        if(getIntent().getBooleanExtra(EXTRA_HIDE_ICON, false)) {
            toolbarIcon.setVisibility(View.GONE);
        }
    }

    @Override public void onBackPressed() {
        // After completion the create fragment is never asked. A signed fragment that is not a
        // DestroyListener, or that returns null, falls through to super.onBackPressed().
        if (completed) {
            if(signedDocumentFragment instanceof DestroyListener) {
                Intent intent = ((DestroyListener)signedDocumentFragment).done();
                if (intent != null) {
                    sessionController.stop(intent);
                    return;
                }
            }
        } else if(createDocumentFragment instanceof DestroyListener && stepper.getCurrentStep() == 0) {
            Intent intent = ((DestroyListener)createDocumentFragment).done();
            if(intent != null) {
                sessionController.stop(intent);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onPaymentCompleteClick() {
        // Sending completion through onBackPressed lets the signed fragment's redirect intent be
        // used when one is present.
        onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sbp_subscription;
    }
}
