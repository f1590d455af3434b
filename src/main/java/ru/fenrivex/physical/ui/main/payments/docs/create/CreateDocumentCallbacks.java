/*
 * Receives a document draft, either newly created or restored.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import ru.fenrivex.physical.documents.DocumentDraft;

public interface CreateDocumentCallbacks {

    void onDocumentCreated(DocumentDraft draft);

    void onDocumentRestored(DocumentDraft draft);
}
