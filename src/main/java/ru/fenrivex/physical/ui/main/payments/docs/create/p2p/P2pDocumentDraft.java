/*
 * Holds a card-to-card transfer draft with both cards, the payer's card details and the prepared
 * request. recycle overwrites the card detail arrays and drops the references.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.p2p;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.cytanex.api.http.MakeP2pTransferRequest;

public class P2pDocumentDraft extends DocumentDraft {
    public Asset<?> payerCard;
    public char[] payerCardNumber;
    public char[] payerCardHolder;
    public char[] payerCardCvv;
    public int[] payerCardExpiry;

    public Asset<?> payeeCard;
    public char[] payeeCardNumber;

    public MakeP2pTransferRequest makeP2pRequest;

    public void recycle() {
        nullify(payerCardNumber);
        nullify(payerCardNumber);
        nullify(payerCardHolder);
        nullify(payerCardCvv);
        nullify(payeeCardNumber);
        // The expiry gets a new array rather than being overwritten in place.
        payerCardExpiry = new int[] {0, 1};
        payerCard = null;
        payeeCard = null;
        makeP2pRequest = null;
    }

    /**
     * Writes into each element a value derived from its index, so the array keeps its length but
     * no longer holds the card data; a null array is ignored.
     */
    private static void nullify(final char[] chars) {
        if (chars != null) {
            final int length = chars.length;
            for (int i = 0; i < length; i++) chars[i] = (char) (i % length);
        }
    }
}
