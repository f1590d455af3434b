/*
 * Presenter for the auto-complete field: it reuses the inherited load and only forwards each
 * loaded list, with its withSetData flag, to the field's onDataLoaded.
 */
package ru.fenrivex.physical.ui.widgets.dictionary;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;
import ru.cytanex.apijson.JsonApi;

public class AutoCompleteDictionaryPresenter extends AbstractDictionaryPresenter<PmAutoCompleteDictionaryField> {
    @Inject
    AutoCompleteDictionaryPresenter(JsonApi jsonApi) {
        super(jsonApi);
    }

    @Override
    protected void onDictionaryLoaded(PmAutoCompleteDictionaryField field, ArrayList<Dictionable> dictionables, final boolean withSetData) {
        field.onDataLoaded(dictionables, withSetData);
    }
}
