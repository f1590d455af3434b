package ru.fenrivex.physical.documents.specs;

import android.content.Context;

import ru.fenrivex.physical.R;

/** Inter account transfer payment spec for corporate clients */
public class InternalTransferCorporateSpec extends InternalTransferSpecLegacy {
    @Override
    public String getHistoryTitle(Context c) {
        return c.getString(R.string.history_details_corporate);
    }
}
