/*
 * Document built by SbpaySettingsSpec. Its editing step is an SbpaySettingsFragment seeded with
 * the default values given at construction. Its result step shows the signed draft in
 * SbpaySettingsSignedDocumentFragment. The action title it reports differs from the spec's
 * default.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpaySettingsSignedDocumentFragment;

class SbpaySettingsDocument extends AbstractDocument {
    protected SbpaySettingsDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpaySettingsFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpaySettingsSignedDocumentFragment.newInstance(draft);
    }

    @Override
    public int getActionTitle() {
        // Returns the sign button label, whereas SbpaySettingsSpec.getDefaultActionTitle returns
        // the continue label.
        return R.string.me2me_sign_button;
    }
}
