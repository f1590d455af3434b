/*
 * Describes the deposit opening petition under the type key "open_deposit_petition". Documents of
 * this kind need deposit calculation settings, so the Bundle-only factory that the base class
 * requires throws, and callers use the overloads that take DepositCalcSettings. History entries
 * open in the deposit history details fragment, scheduling is off, and the action uses the deposit
 * sign label.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.DepositCalcSettings;

public class DepositOpeningPetitionSpec extends AbstractDocumentSpec {
    @Override
    public String getDocumentType() {
        return "open_deposit_petition";
    }

    @Override
    public String getDefaultTitle(Context c) {
        return c.getString(R.string.deposit_settings_title);
    }

    @Override
    @Deprecated
    public IDocument createDocument(Bundle defValues) {
        // Throws on every call, because DepositOpeningPetitionDocument reads its title and form
        // input from settings that this signature cannot provide. The message points to the
        // settings overload.
        throw new UnsupportedOperationException("Use createDocument(DepositSettings)");
    }

    public IDocument createDocument(DepositCalcSettings settings) {
        // Convenience form for callers with no default values; the defaults passed on are null.
        return createDocument(settings, null);
    }

    public IDocument createDocument(DepositCalcSettings settings, Bundle defValues) {
        return new DepositOpeningPetitionDocument(this, settings, defValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean canEdit) {

        return DepositHistoryDetailsFragment.newInstance(payment, canEdit);
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.deposit_settings_sign;
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }
}
