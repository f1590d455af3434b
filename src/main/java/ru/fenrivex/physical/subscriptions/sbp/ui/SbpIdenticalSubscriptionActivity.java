/*
 * Variant of the SBP subscription activity that hides the SBP icon and opens with the stepper
 * hidden and a close icon as the up indicator. Once a document is created, the stepper appears and
 * the up indicator returns to the default. Restarting the flow, or going back to step 0, brings
 * back the first-step look.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;

public class SbpIdenticalSubscriptionActivity extends SbpSubscriptionActivity {
    @BindView(R.id.sbp_icon)
    View sbpIcon;

    public static Intent fromDocument(Context context, IDocument document) {
        Intent intent = new Intent(context, SbpIdenticalSubscriptionActivity.class);
        // Only the document is put in the intent, so the parent's hide-icon extra is absent and
        // reads as false.
        intent.putExtra("document", document);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sbpIcon.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        super.init();
        setupFirstStep();
    }

    @Override
    public void onDocumentCreated(DocumentDraft documentDraft) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Passing null restores the theme's default up indicator in place of the close icon
            // used on the first step.
            actionBar.setHomeAsUpIndicator(null);
        }
        // The stepper is made visible before the parent handles the new document.
        stepper.setVisibility(View.VISIBLE);
        super.onDocumentCreated(documentDraft);
    }

    @Override
    public void restart() {
        super.restart();
        setupFirstStep();
    }

    @Override
    public void onBackPressed() {
        // The parent handles the back press first; the first-step look is reapplied only if the
        // stepper then rests on step 0.
        super.onBackPressed();
        if (stepper.getCurrentStep() == 0) {
            setupFirstStep();
        }
    }

    private void setupFirstStep() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        }
        stepper.setVisibility(View.GONE);
    }
}
