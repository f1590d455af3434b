/*
 * Builds the list of selectable identity document types, as id and title pairs, from the
 * IdentifyDocumentType enum.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import java.util.ArrayList;
import java.util.List;

public class DocumentTypeModelView {

	public final String title;
	public final String id;

	DocumentTypeModelView( String id, String title) {
		this.title = title;
		this.id = id;
	}

	/**
	 * Returns a new list on each call, in the enum's declaration order, holding only the constants
	 * whose select flag is true.
	 */
	public static List<DocumentTypeModelView> init() {
		// Only selectable document types
		final List<DocumentTypeModelView> modelViewList = new ArrayList<>();
		for (IdentifyDocumentType type : IdentifyDocumentType.values()) {
			if (type.select) {
				modelViewList.add(new DocumentTypeModelView(type.id, type.name));
			}
		}
		return modelViewList;
	}
}
