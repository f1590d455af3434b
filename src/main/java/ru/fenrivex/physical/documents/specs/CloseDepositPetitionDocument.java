/*
 * Deposit-closing petition document: it keeps the Deposit given at creation and passes it to the
 * form, and it replaces both later steps, using CloseDepositSignFragment for signing and
 * CloseDepositSignedDocumentFragment for the result, each built from the draft.
 */
package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.CloseDepositSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.CloseDepositSignedDocumentFragment;
import ru.cytanex.api.model.Deposit;

class CloseDepositPetitionDocument extends AbstractDocument {

    private final Deposit deposit;

    CloseDepositPetitionDocument(IDocumentSpec spec, Deposit deposit) {
        // No default values are kept; the deposit field is the only input to the form.
        super(spec, null);
        this.deposit = deposit;
    }

    @Override
    public CloseDepositPetitionFragment createDocumentFragment() {
        return CloseDepositPetitionFragment.newInstance(deposit);
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return CloseDepositSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return CloseDepositSignedDocumentFragment.newInstance(draft);
    }

}
