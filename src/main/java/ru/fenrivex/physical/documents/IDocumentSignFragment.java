/*
 * Marker type for the fragment returned by IDocument.createStepTwoFragment.
 */
package ru.fenrivex.physical.documents;

public interface IDocumentSignFragment {
}
