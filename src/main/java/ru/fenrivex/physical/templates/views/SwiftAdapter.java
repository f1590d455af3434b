package ru.fenrivex.physical.templates.views;

import android.content.Context;

import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;

/**
 * Spinner adapter for dictionary entries that shows each entry's identifier, rather than a
 * description, as its title.
 */
public class SwiftAdapter extends PmSpinner.Adapter<Dictionable> {

    public SwiftAdapter(Context context) {
        super(context);
    }

    @Override
    public CharSequence getItemTitle(Dictionable item) {
        return item.getId();
    }
}
