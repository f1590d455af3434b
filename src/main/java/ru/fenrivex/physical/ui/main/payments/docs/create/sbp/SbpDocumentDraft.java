/*
 * Adds SBP-specific state to DocumentDraft as public mutable fields; subscribed and
 * redirectTimeout are boxed, so they may be null.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import ru.fenrivex.physical.documents.DocumentDraft;

public class SbpDocumentDraft extends DocumentDraft {
	public boolean identical = false;
	public boolean isFinal;
	public boolean isRejected;
	public String stateDescription;
	public String tokenIntentId;
	public String sbpOperationId;
	public Boolean subscribed;
	public String redirectUrl;
	public Long redirectTimeout;
	public String qrcId;
}
