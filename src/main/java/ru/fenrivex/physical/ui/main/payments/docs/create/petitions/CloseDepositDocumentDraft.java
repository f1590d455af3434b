/*
 * Extends DocumentDraft with two public asset fields, assetAccount and assetDeposit, which callers
 * set and read directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.documents.DocumentDraft;

public class CloseDepositDocumentDraft extends DocumentDraft {
    public Asset<?> assetAccount;
    public Asset<?> assetDeposit;
}
