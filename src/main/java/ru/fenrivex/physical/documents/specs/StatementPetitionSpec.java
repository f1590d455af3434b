/*
 * Describes the statement petition type, whose type string is the name of
 * PetitionCategory.abs_statements. A spec may hold a fixed statement type id. The inherited
 * Bundle-based createDocument works only when that id is set, and it ignores the Bundle.
 * createDocument(String) builds a document for any id the caller gives.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.petitions.http.dto.PetitionCategory;

public class StatementPetitionSpec extends AbstractDocumentSpec {

    /**
     * Null when the no-arg constructor is used.
     */
    private final String statementTypeId;

    /**
     * Leaves statementTypeId null, so createDocument(Bundle) throws and callers must use
     * createDocument(String).
     */
    public StatementPetitionSpec() {
        this(null);
    }

    public StatementPetitionSpec(String statementTypeId) {
        this.statementTypeId = statementTypeId;
    }

    @Override
    public String getDocumentType() {
        return PetitionCategory.abs_statements.name();
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.documents_create_title);
    }

    @Override
    public String getHistoryTitle(Context context) {
        return super.getHistoryTitle(context);
    }

    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        return super.getHistoryDescription(payment, context);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        // Example: new StatementPetitionSpec("x").createDocument(bundle) yields a document with id
        // "x" whatever the bundle holds; with the no-arg constructor the call throws
        // IllegalArgumentException.
        if (statementTypeId == null) {
            throw new IllegalArgumentException("statementTypeId is required, use createDocument(String) instead");
        }
        return createDocument(statementTypeId);
    }

    /**
     * Uses the argument, not the stored id; a null argument is not rejected here.
     */
    public IDocument createDocument(String statementTypeId) {
        return new StatementPetitionDocument(this, statementTypeId);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.documents_create_next;
    }
}
