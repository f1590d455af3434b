package ru.fenrivex.physical.documents;

/**
 * Screen that shows a document's fields; setDocument passes in the document to show.
 */
public interface IDocumentFragment {

    void setDocument(IDocument document);

    /**
     * Вызывается после того, как был создан IDocumentFragment
     */
    default void onDocumentCreated() {

    }

    /**
     * Вызывается после успешного подписания документа.
     * Вызывается только если фрагмент был показан и на нем было продолжено подписание.
     */
    default void onDocumentSigned() {

    }

}
