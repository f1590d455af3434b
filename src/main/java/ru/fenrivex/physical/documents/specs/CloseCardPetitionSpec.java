/*
 * Spec for card-closing petitions, typed "custom_petition" with scheduling off. Documents are
 * built around a Card: the Bundle factory delegates with a null card, so callers that have the
 * card use createDocument(Card).
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.cytanex.api.model.Card;

public class CloseCardPetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.close_card_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        // The cast selects the Card overload; a bare null would match both overloads and not
        // compile.
        return createDocument((Card) null);
    }

    public IDocument createDocument(Card card) {
        return new CloseCardPetitionDocument(this, card);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.close_card_sign;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

}
