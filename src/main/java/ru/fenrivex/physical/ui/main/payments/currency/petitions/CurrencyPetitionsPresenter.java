/*
 * Loads currency-transfer petitions page by page and hands them to the fragment as rows grouped
 * under date headers. The first request only loads the user's accounts for the filter; petitions
 * are fetched on later requests, once that load succeeds. Paging state comes from the base
 * presenter: offset advances by one per petition received, lastDate carries across pages, and done
 * is raised when a page comes back short.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.base.list.AbstractFilterScrollablePresenter;
import ru.fenrivex.physical.ui.main.history.HeaderModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.PetitionCategory;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistoryUniversal;
import ru.cytanex.apijson.petitions.http.dto.PetitionViewFilter;
import ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrencyPetitionsPresenter extends AbstractFilterScrollablePresenter<CurrencyPetitionsFragment>{
    /**
     * Page size, and also the threshold that decides done.
     */
    private static final int MAX = 20;
    /**
     * Cleared only when the accounts arrive, so after an accounts error the next request tries the
     * accounts again.
     */
    private boolean shouldLoadAccounts = true;
    private final Session session;

    @Inject
    public CurrencyPetitionsPresenter(JsonApi jsonApi, Session session) {
        super(jsonApi);
        this.session = session;
    }

    @Override
    public Subscription requestItems(HashMap<String, Object> searchFilter, String state) {
        // Returns the accounts subscription instead, so this call fetches no petitions.
        if (shouldLoadAccounts) return loadAccounts();
        PetitionHistoryRequest filter = new PetitionHistoryRequest();
        filter.category = new ArrayList<>();
        filter.category.add(PetitionCategory.CURRENCY_TRANSFER);
        filter.filterType = PetitionViewFilter.CURRENCY_TRANSFER_UPPER;
        filter.offset = offset;
        filter.max = MAX;
        filter.searchFilter = searchFilter;
        // A null state means no state filter; otherwise the list holds just that one state.
        if (state != null){
            filter.states = new ArrayList<>();
            filter.states.add(state);
        }

        subscription = jsonApi
                .getUniversalPetitionsHistory(filter)
                .toObservable()
                .map(data -> {
                    // A page shorter than MAX ends paging. For example, 12 items sets done to
                    // true, while exactly 20 leaves it false and allows another request.
                    done.set(data == null || data.size() < MAX);
                    return data;
                })
                .map(data -> {
                    // Both map steps run on the io scheduler, so offset and lastDate are updated
                    // there rather than on the main thread.
                    List<HistoryModelView<?>> result = new ArrayList<>();
                    if (data == null || data.isEmpty()) return result;
                    for (PetitionHistoryUniversal item : data) {
                        // A header is added only when the date changes. Because lastDate outlives
                        // the page, a page that continues the previous page's date gets no
                        // repeated header.
                        if (!TextUtils.equals(lastDate, item.date)) {
                            lastDate = item.date;
                            result.add(new HeaderModelView(Format.parseServerDate(item.date)));
                        }
                        result.add(new CurrencyPetitionModelView(getViewContext(), item));
                        // Counts petitions, not rows, so headers don't shift the next page; after
                        // two full pages, offset is 40.
                        offset++;
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Presenter<CurrencyPetitionsFragment>.PmSub<List<HistoryModelView<?>>>() {
                    @Override
                    protected void callOnNext(CurrencyPetitionsFragment view, List<HistoryModelView<?>> payments) {
                        view.onDataLoaded(payments);
                    }
                });
        return subscription;
    }
    private Subscription loadAccounts(){
        return session
                .accounts()
                .firstOrLoad(false, false)
                .map(accounts -> AssetUtils.fromAccounts(accounts).toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Presenter<CurrencyPetitionsFragment>.PmSub<List<Asset<?>>>() {
                    @Override
                    protected void callOnNext(CurrencyPetitionsFragment view, List<Asset<?>> data) {
                        shouldLoadAccounts = false;
                        view.onAccountsLoaded(data);
                    }

                    @Override
                    protected void callOnError(CurrencyPetitionsFragment view, Throwable e, String error) {
                        view.onAccountsError(error);
                    }
                });
    }
}
