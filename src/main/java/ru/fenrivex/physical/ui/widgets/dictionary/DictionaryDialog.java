/*
 * Dialog that pages through a dictionary list with a search box: it loads ten rows at a time
 * through its own presenter, appends them to the adapter, and requests the next page when
 * scrolling stops on the last row. Typing restarts the search after half a second of quiet,
 * through the same path as the search button. loadedCount, listEnded and the adapter's preload
 * indicator together decide whether another page may be requested. A chosen item goes to the
 * listener and the dialog is dismissed; destroy completes the text-event stream, detaches the
 * presenter and removes the scroll listener.
 */
package ru.fenrivex.physical.ui.widgets.dictionary;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Supplier;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmEditText;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

import spike.views.Singletoast;

public class DictionaryDialog extends AlertDialog implements View.OnClickListener, PresenterView, DictionaryDialogAdapter.Listener, TextWatcher {

    protected DictionaryDialogAdapter adapter;
    private RecyclerView list;
    protected PmEditText search;
    /**
     * Every text change pushes an event here; the debounce in the constructor turns a burst of
     * typing into one onClick(null), 500 ms after the last change.
     */
    private final PublishSubject<Object> updateEvents = PublishSubject.create();
    private Runnable runnable;
    private Listener listener;
    private Subscription subscription;
    private final DictionaryDialogPresenter presenter;
    /**
     * Set when a page comes back null or with fewer than 10 rows; load does nothing while it is
     * true, until a new search or the first showing resets it.
     */
    protected boolean listEnded = false;
    private final Supplier<Dictionable> supplier;
    private RecyclerView.OnScrollListener scrollListener;
    private boolean wasShowed = false;
    /**
     * Rows of real data loaded so far in the current search, used as the next page's offset.
     */
    private int loadedCount = 0;

    DictionaryDialog(Context context, Supplier<Dictionable> supplier) {
        this(context, 0, supplier);
    }

    DictionaryDialog(Context context, int themeResId, Supplier<Dictionable> supplier) {
        super(context, themeResId);
        // Errors on the debounced stream are swallowed; without an error handler RxJava would
        // raise OnErrorNotImplementedException instead.
        updateEvents.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onClick(null), throwable -> {/*ignore*/});
        this.supplier = supplier;
        // setup creates search and the adapter, so it must run before the text listener is added
        // below.
        setup();
        this.presenter = new DictionaryDialogPresenter(App.core().getJsonApi());
        this.presenter.attach(this);
        this.search.addTextChangedListener(this);
    }

    protected void setup() {
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dictionary, null);
        final TextView title = (TextView) v.findViewById(R.id.title);
        title.setText(supplier.get().getSearchTitle());
        list = (RecyclerView) v.findViewById(R.id.list);
        list.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                // Any pending end-of-list check is cancelled on every scroll state change, so only
                // the latest idle state schedules one.
                if (runnable != null) {
                    recyclerView.removeCallbacks(runnable);
                    runnable = null;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.postDelayed(runnable = () -> {
                        // When the last visible position equals the last adapter index, the list
                        // is scrolled to its end and the next page is requested; e.g. with 10 rows
                        // in the adapter, position 9 visible triggers load.
                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == adapter.getDatasetSize() - 1) {
                            load();
                        }
                    }, 200);
                }
            }
        });
        adapter = new DictionaryDialogAdapter(getContext());
        adapter.setListener(this);
        list.setAdapter(adapter);
        search = (PmEditText) v.findViewById(R.id.search);
        v.findViewById(R.id.btn_search).setOnClickListener(this);
        setView(v);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // wasShowed makes the first load happen only on the first attach after construction or
        // clear, so reattaching keeps the current list.
        if (!wasShowed) {
            wasShowed = true;
            listEnded = false;
            adapter.showPreloadIndicator(false);
            load();
        }
    }

    protected void load() {
        // isLoading is true while the preload indicator row is shown, so this guard stops a second
        // page request while one is in flight.
        if (listEnded || adapter.isLoading()) {
            return;
        }
        adapter.showPreloadIndicator(true);
        // An empty search box sends a null search value rather than an empty string.
        if (TextUtils.isEmpty(search.getText())) {
            // The offset is the number of loaded data rows, so page 3 starts at 20 whether or not an
            // empty row was added.
            addSubscription(presenter.loadData(supplier, null, 10, loadedCount, true));
        } else {
            addSubscription(presenter.loadData(supplier, search.getText().toString(), 10, loadedCount, true));
        }
    }

    void onDataLoaded(ArrayList<Dictionable> data, final boolean withSetData) {
        // A page shorter than 10 rows marks the end; e.g. 7 rows back means no further page
        // requests until reset.
        listEnded = data == null || data.size() < 10;
        adapter.showPreloadIndicator(false);
        if (withSetData) {
            // A null result resets the offset to 0; otherwise it grows by the rows received, e.g.
            // 10 then 20.
            loadedCount = data == null ? 0 : loadedCount + data.size();
            adapter.setData(data);
            // Re-running the scroll listener with the current state rechecks whether the last row
            // is already visible, so a first page that fits on screen still pulls the next one.
            scrollListener.onScrollStateChanged(list, list.getScrollState());
        } else if (data != null && data.size() == 1) {
            onItemClicked(data.get(0));
        }
    }

    @Override
    public void onClick(View view) {
        // A new search cancels the running request, empties the list and resets the offset and end
        // flag; the indicator is hidden first so the isLoading guard in load lets the first page
        // through.
        listEnded = false;
        clearSubscriptions();
        adapter.showPreloadIndicator(false);
        adapter.setData(null);
        loadedCount = 0;
        load();
    }

    @Override
    public void addSubscription(Subscription subscription) {
        // Only one request is tracked: a new one cancels the previous if still running, so a late
        // page cannot land after a newer search.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = subscription;
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        // The given subscription is ignored; whichever request is tracked is cancelled.
        clearSubscriptions();
    }

    @Override
    public void clearSubscriptions() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

    @Override
    public void onError(String message) {
        adapter.showPreloadIndicator(false);
        Singletoast.show(getContext(), message);
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Looks up a value by search text without showing results; on a single match the item is
     * selected as if clicked, which also dismisses the dialog. An empty value does nothing.
     */
    void setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        adapter.setData(null);
        loadedCount = 0;
        adapter.showPreloadIndicator(true);
        addSubscription(presenter.loadData(supplier, value, 10, 0, false));
    }

    void setValue(Integer index) {
        // An index that is null, -1 or past the end gives a null item, which is still passed to
        // the listener before the dialog is dismissed.
        onItemClicked(adapter.getByIndex(index));
    }

    void addEmpty(Dictionable empty) {
        adapter.addEmpty(empty);
    }

    /**
     * Cancels the request and empties the list; clearing wasShowed makes the next attach to a
     * window load the first page again.
     */
    void clear() {
        clearSubscriptions();
        wasShowed = false;
        if (adapter != null) {
            adapter.setData(null);
            loadedCount = 0;
            adapter.showPreloadIndicator(false);
        }
    }

    void destroy() {
        clearSubscriptions();
        wasShowed = false;
        // Completing the subject ends the debounce subscription made in the constructor, so later
        // text changes no longer start searches.
        if (!updateEvents.hasCompleted()) {
            updateEvents.onCompleted();
        }
        if (listener != null) {
            listener = null;
        }
        if (presenter != null) {
            presenter.detach();
        }
        if (list != null) {
            list.removeOnScrollListener(scrollListener);
        }
        scrollListener = null;
    }

    @Override
    public void onItemClicked(Dictionable item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
        dismiss();
    }

    public Integer getSelectedIndex() {
        return adapter == null ? null : adapter.getSelectedIndex();
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateEvents.onNext("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    interface Listener {
        void onItemSelected(Dictionable item);
    }
}
