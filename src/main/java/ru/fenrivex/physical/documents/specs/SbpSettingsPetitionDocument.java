/*
 * Wraps the SBP settings screen as a one-fragment document whose fragment is created without
 * arguments, so the constructor's defaultArgs do not reach it. Its button text is signing_proceed,
 * which differs from the payments_pay default that SbpSettingsSpec declares.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;

class SbpSettingsPetitionDocument extends AbstractDocument {

    SbpSettingsPetitionDocument(IDocumentSpec spec, Bundle defaultArgs) {
        super(spec, defaultArgs);
    }

    @Override
    public SbpSettingsFragment createDocumentFragment() {
        return SbpSettingsFragment.newInstance();
    }

    @Override
    public int getActionTitle() {
        return R.string.signing_proceed;
    }
}
