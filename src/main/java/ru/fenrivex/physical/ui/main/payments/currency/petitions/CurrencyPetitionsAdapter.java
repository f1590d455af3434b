/*
 * History list adapter for currency petitions that adds nothing to the shared adapter beyond
 * passing the context up.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import android.content.Context;

import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.ui.utils.AbstractHistoryAdapter;

public class CurrencyPetitionsAdapter extends AbstractHistoryAdapter<HistoryModelView<?>> {

    public CurrencyPetitionsAdapter(Context context) {
        super(context);
    }

}
