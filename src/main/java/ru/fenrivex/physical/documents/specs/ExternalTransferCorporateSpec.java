/*
 * Same external transfer spec as its parent, except that history entries take the corporate
 * details string as their title.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;

import ru.fenrivex.physical.R;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public class ExternalTransferCorporateSpec extends ExternalTransferSpec {
    @Override
    public String getHistoryTitle(Context c) {
        return c.getString(R.string.history_details_corporate);
    }
}
