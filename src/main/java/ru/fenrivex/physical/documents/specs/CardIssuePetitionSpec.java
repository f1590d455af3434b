/*
 * Spec for card-issue petitions, typed "custom_petition", never schedulable, with its own
 * sign-button label.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class CardIssuePetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.card_issue_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        // The document takes only the spec, so the given default values do not reach it.
        return new CardIssuePetitionDocument(this);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.card_issue_sign;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

}
