/*
 * Dialog-side presenter: reuses the inherited paged load and forwards each loaded list, with its
 * withSetData flag, to the dialog's onDataLoaded.
 */
package ru.fenrivex.physical.ui.widgets.dictionary;

import java.util.ArrayList;

import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;
import ru.cytanex.apijson.JsonApi;

class DictionaryDialogPresenter extends AbstractDictionaryPresenter<DictionaryDialog> {

    DictionaryDialogPresenter(JsonApi jsonApi) {
        super(jsonApi);
    }

    @Override
    protected void onDictionaryLoaded(DictionaryDialog dialog, ArrayList<Dictionable> dictionables, final boolean withSetData) {
        dialog.onDataLoaded(dictionables, withSetData);
    }
}
