/*
 * Wraps the SBP settings agreement screen as a document with one entry fragment.
 * SbpSettingsAgreementFragment.newInstance takes no arguments, so no default values held by this
 * document reach the screen.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsAgreementFragment;

class SbpSettingsAgreementPetitionDocument extends AbstractDocument {

    SbpSettingsAgreementPetitionDocument(IDocumentSpec spec, Bundle defaultArgs) {
        super(spec, defaultArgs);
    }

    @Override
    public SbpSettingsAgreementFragment createDocumentFragment() {
        return SbpSettingsAgreementFragment.newInstance();
    }
}
