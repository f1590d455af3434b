/*
 * Builds a deposit opening petition for one set of deposit calculation settings, fixed at
 * construction. Those settings give the title and go to the creation fragment, together with the
 * default values kept by the base class. The signing step and the signed-result step use the
 * generic JSON fragments, which get only the draft. DepositOpeningPetitionSpec.createDocument
 * makes these instances.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.BaseJsonSignedDocumentFragment;
import ru.cytanex.api.model.DepositCalcSettings;

class DepositOpeningPetitionDocument extends AbstractDocument {
    /**
     * Never reassigned; the same settings object feeds both getTitle and createDocumentFragment.
     */
    private final DepositCalcSettings settings;

    DepositOpeningPetitionDocument(IDocumentSpec spec, DepositCalcSettings settings, Bundle defValues) {
        super(spec, defValues);
        this.settings = settings;
    }

    @Override
    public String getTitle(Context c) {
        // The title is the settings' name rather than a string resource, so it is whatever name
        // the settings carry.
        return settings.name;
    }

    @Override
    public DepositOpeningPetitionFragment createDocumentFragment() {
        return DepositOpeningPetitionFragment.newInstance(settings, getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(final DocumentDraft draft){
        return DefaultJsonDocumentSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(final DocumentDraft draft){
        return BaseJsonSignedDocumentFragment.newInstance(draft);
    }

}
