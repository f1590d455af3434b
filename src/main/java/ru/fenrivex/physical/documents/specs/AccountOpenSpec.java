/*
 * Describes the account-opening petition: its titles, its document factory and the type string
 * "custom_petition", which it shares with the card-issue and card-closing petitions. Scheduling is
 * turned off for this kind.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class AccountOpenSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.open_account_title);
    }

    @Override
    public String getHistoryTitle(Context context) {
        return context.getString(R.string.open_account_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new AccountOpenDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.sbp_save_title;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

}
