package ru.fenrivex.physical.documents.specs;

import android.content.Context;

import ru.fenrivex.physical.R;

/** Inter account transfer payment spec for physical entities */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public class InternalTransferPhysicalSpec extends InternalTransferSpecLegacy {
    @Override
    public String getHistoryTitle(Context c) {
        return c.getString(R.string.history_details_physical);
    }
}
