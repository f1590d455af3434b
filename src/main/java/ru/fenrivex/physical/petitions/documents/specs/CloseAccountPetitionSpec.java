/*
 * Describes the close-account petition document type: its titles, its type string and the fragment
 * that shows it in history. Documents come from createDocument, either with a chosen account or,
 * from a parameter bundle, with none.
 */
package ru.fenrivex.physical.petitions.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;

public class CloseAccountPetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.close_account_title);
    }

    @Override
    public IDocument createDocument(Bundle parameters) {
        // The bundle's contents are not read; the cast to Account selects the other overload,
        // since a bare null would match both.
        return createDocument((Account) null);
    }

    public IDocument createDocument(Account fromAccount) {
        return new CloseAccountPetitionDocument(this, fromAccount);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment item, boolean isArchive) {
        return SelfHistoryDetailsFragment.newInstance(item, isArchive);
    }

    @Override
    public boolean allowScheduledPayment() {
        // A close-account petition cannot be scheduled for a later date.
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.close_account_sign;
    }

    @Override
    public String getDocumentType() {
        // Same string as the localization page requested by CloseAccountPetitionPresenter.
        return "closing_account";
    }
}
