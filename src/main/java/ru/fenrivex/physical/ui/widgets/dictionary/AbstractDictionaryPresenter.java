/*
 * Fetches one page of dictionary rows from a JSON API, turns each row into an item built by a
 * caller-supplied factory, and hands the list to a subclass on the main thread. Subclasses only
 * decide where the loaded list goes, through onDictionaryLoaded; the request, row mapping and
 * thread switching live here. The returned Subscription lets the calling view cancel the request.
 */
package ru.fenrivex.physical.ui.widgets.dictionary;

import androidx.core.util.Supplier;

import java.util.ArrayList;
import java.util.HashMap;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.dictionary.SelectionResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class AbstractDictionaryPresenter<PV extends PresenterView> extends Presenter<PV> {

    private final JsonApi jsonApi;


    public AbstractDictionaryPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    /**
     * The supplier is called once here as a template whose type, filtering args and search fields
     * shape the request, and once more per returned row, so each call should yield a fresh
     * instance or every row would share one object. withSetData plays no part in the request and
     * is passed through unchanged to onDictionaryLoaded.
     */
    Subscription loadData(final Supplier<Dictionable> supplier, String searchValue, int limit, Integer offset, final boolean withSetData) {
        final Dictionable tmp = supplier.get();
        return jsonApi
                .dictionarySelection(tmp.getType(), searchValue, limit, offset,
                        tmp.getFilteringArgs(), tmp.getSearchFields())
                .toObservable()
                .map(new Func1<SelectionResponse, ArrayList<Dictionable>>() {
                    @Override
                    public ArrayList<Dictionable> call(SelectionResponse response) {
                        final ArrayList<Dictionable> data = new ArrayList<>();
                        // A null or empty data list gives an empty list rather than null, so
                        // subclasses receive a non-null list from this path.
                        if (response.data != null && !response.data.isEmpty()) {
                            Dictionable filler;
                            for (HashMap<String, String> map : response.data) {
                                filler = supplier.get();
                                filler.fill(map);
                                data.add(filler);
                            }
                        }
                        return data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ArrayList<Dictionable>>() {
                    @Override
                    protected void callOnNext(PV pv, ArrayList<Dictionable> dictionables) {
                        onDictionaryLoaded(pv, dictionables, withSetData);
                    }
                });
    }

    protected abstract void onDictionaryLoaded(final PV pv, final ArrayList<Dictionable> dictionables, final boolean withSetData);

}
