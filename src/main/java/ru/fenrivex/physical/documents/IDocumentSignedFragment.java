/*
 * Marker type for the fragment returned by IDocument.createStepResultFragment.
 */
package ru.fenrivex.physical.documents;

public interface IDocumentSignedFragment {
}
