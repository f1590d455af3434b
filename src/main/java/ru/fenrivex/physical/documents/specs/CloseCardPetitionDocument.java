/*
 * Card-closing petition document that keeps the Card given at creation and hands it to
 * CloseCardPetitionFragment, with no default-values bundle. The card is null when the document
 * comes from the Bundle factory in CloseCardPetitionSpec.
 */
package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.cytanex.api.model.Card;

class CloseCardPetitionDocument extends AbstractDocument {

    private final Card card;

    public CloseCardPetitionDocument(IDocumentSpec spec, Card card) {
        super(spec, null);
        this.card = card;
    }

    @Override
    public CloseCardPetitionFragment createDocumentFragment() {
        return CloseCardPetitionFragment.newInstance(card);
    }

}
