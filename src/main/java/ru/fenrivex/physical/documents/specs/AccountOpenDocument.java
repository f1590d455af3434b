/*
 * Binds the account-opening petition to its screens: the entry form comes from AccountOpenFragment
 * and the result screen is built from the signed draft. AccountOpenSpec.createDocument constructs
 * it, passing itself and the default values.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AccountOpenSignedDocumentFragment;

class AccountOpenDocument extends AbstractDocument {

    AccountOpenDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public AccountOpenFragment createDocumentFragment() {
        return AccountOpenFragment.newInstance();
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return AccountOpenSignedDocumentFragment.newInstance(draft);
    }

    @Override
    public int getActionTitle() {
        return R.string.me2me_sign_button;
    }

}
