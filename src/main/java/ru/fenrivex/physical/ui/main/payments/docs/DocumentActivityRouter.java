/*
 * Holds the navigation actions of DocumentActivity: leaving for the main screen, and asking the
 * draft's document for the step-two and result fragments.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;

class DocumentActivityRouter extends AbstractRouter<DocumentActivity> {
    DocumentActivityRouter(DocumentActivity host) {
        super(host);
    }

    void returnToMainActivity() {
        Intent intent = MainActivity.getStartIntent(host);
        host.startActivity(intent);
        // Finishing the host after the start means back from the main screen does not return here.
        host.finish();
    }

    Fragment createStepTwoFragment(DocumentDraft documentDraft) {
        // This cast throws ClassCastException if a document returns something that is not a
        // Fragment.
        return (Fragment) documentDraft.document.createStepTwoFragment(documentDraft);
    }

    AbstractSignedDocumentFragment createStepResultFragment(DocumentDraft documentDraft) {
        return (AbstractSignedDocumentFragment) documentDraft.document.createStepResultFragment(documentDraft);
    }
}
