/*
 * Statement petition document. It carries only a statement type id, which goes to the form
 * fragment instead of a Bundle of default values. Signing uses the generic JSON sign fragment, and
 * the result step uses the generic JSON signed-document view; both receive the current draft.
 */
package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.BaseJsonSignedDocumentFragment;

class StatementPetitionDocument extends AbstractDocument {
    /**
     * The value is passed through unchecked, so it is null whenever the caller supplied null.
     */
    String statementTypeId;

    StatementPetitionDocument(IDocumentSpec spec, String statementTypeId) {
        // Null default values, since statementTypeId is the only input this document needs.
        super(spec, null);
        this.statementTypeId = statementTypeId;
    }

    @Override
    public StatementPetitionFragment createDocumentFragment() {
        return StatementPetitionFragment.newInstance(this.statementTypeId);
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // Signing step built from the draft alone; statementTypeId is not passed on here.
        return DefaultJsonDocumentSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return BaseJsonSignedDocumentFragment.newInstance(draft);
    }
}
