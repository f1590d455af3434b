/*
 * The presenter adds nothing to the abstract base, and its injectable constructor lets the
 * injector build it from the API client and the session.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public class SignedDocumentPresenter extends AbstractSignedDocumentPresenter<SignedDocumentFragment> {

	@Inject
	public SignedDocumentPresenter(IsFrontApi api, Session session) {
		super(api, session);
	}
}
