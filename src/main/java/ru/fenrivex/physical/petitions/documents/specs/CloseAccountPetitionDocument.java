/*
 * Describes the three screens of a close-account petition: the form fragment, then the signing
 * step and the signed result, the last two built from the document draft. The account given at
 * construction, possibly null, is passed on to the form fragment.
 */
package ru.fenrivex.physical.petitions.documents.specs;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.petitions.ui.CloseAccountPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.BaseJsonSignedDocumentFragment;
import ru.cytanex.api.model.Account;

class CloseAccountPetitionDocument extends AbstractDocument {

    /**
     * Account chosen before opening the form; null when CloseAccountPetitionSpec creates the
     * document from a parameter bundle.
     */
    private final Account account;

    CloseAccountPetitionDocument(IDocumentSpec documentSpec, Account account) {
        super(documentSpec, null);
        this.account = account;
    }

    @Override
    public CloseAccountPetitionFragment createDocumentFragment() {
        return CloseAccountPetitionFragment.newInstance(account);
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return DefaultJsonDocumentSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return BaseJsonSignedDocumentFragment.newInstance(draft);
    }
}
