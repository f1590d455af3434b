/*
 * Card-issue petition document with no default values: the constructor passes null to the base
 * class and the form is created without arguments.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;

class CardIssuePetitionDocument extends AbstractDocument {

    CardIssuePetitionDocument(IDocumentSpec spec) {
        super(spec, null);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.card_issue_title);
    }

    @Override
    public CardIssuePetitionFragment createDocumentFragment() {
        return CardIssuePetitionFragment.newInstance();
    }

}
