/*
 * Filters a fixed list for Android list adapters, debouncing typed queries before running them.
 * filterDelayed pushes each non-empty query into a subject. After 300 ms with no newer query, the
 * subject calls the inherited filter(), which runs performFiltering and hands the result to the
 * subclass's publishResults. Empty queries and empty datasets skip the delay and publish at once.
 * Subclasses decide for each item whether it matches the lowercased query.
 */
package ru.fenrivex.physical.rx;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public abstract class RxFilter<E> extends Filter {

    private static final Filter.FilterResults EMPTY_RESULTS;

    static {
        EMPTY_RESULTS = new Filter.FilterResults();
        EMPTY_RESULTS.count = 0;
        EMPTY_RESULTS.values = Collections.emptyList();
    }

    private static final int DEBOUNCE_TIMEOUT = 300;

    private final List<E> filtered;
    private final List<E> dataset;
    /**
     * A copy of the dataset taken at construction, published whenever the query is empty.
     */
    private final Filter.FilterResults unfiltered;
    private final Subject<String, String> subject;
    private Subscription subjectSub;

    public RxFilter(List<E> dataset) {
        this.filtered = new ArrayList<>(0);
        this.subject = PublishSubject.create();

        if (dataset == null) {
            dataset = Collections.emptyList();
        }

        this.dataset = dataset;
        // With no data there is nothing to filter, so no subscription is made and the shared empty
        // results are used.
        if (!dataset.isEmpty()) {
            this.unfiltered = new Filter.FilterResults();
            this.unfiltered.values = new ArrayList<>(dataset);
            this.unfiltered.count = dataset.size();
            subscribeOnSubject();
        } else {
            this.unfiltered = EMPTY_RESULTS;
        }
    }

    private void subscribeOnSubject() {
        // Replacing the subscription discards any query still waiting in the debounce window.
        if (subjectSub != null && !subjectSub.isUnsubscribed()) {
            subjectSub.unsubscribe();
        }

        subjectSub = subject
                .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribe(this::filter);
    }

    public void filterDelayed(String constraint) {
        if (dataset.isEmpty()) {
            publishResults(constraint, EMPTY_RESULTS);
        } else if (TextUtils.isEmpty(constraint)) {
            clearFilter();
        } else {
            subject.onNext(constraint);
        }
    }

    /**
     * Drops pending delayed filtering and publishes the unfiltered dataset.
     */

    public void clearFilter() {
        subscribeOnSubject();
        publishResults("", unfiltered);
    }

    protected abstract boolean applyFilter(E item, String query);

    public List<E> getDataset() {
        return dataset;
    }

    @Override
    protected final synchronized FilterResults performFiltering(CharSequence constraint) {
        if (dataset.isEmpty()) {
            return EMPTY_RESULTS;
        }

        if (TextUtils.isEmpty(constraint)) {
            return unfiltered;

        } else {
            // Because this list is reused across calls, the method is synchronized, and each
            // result gets its own copy so later calls don't change values already published.
            filtered.clear();

            // The query is lowercased with the default locale before matching, so "Abc" reaches
            // applyFilter as "abc"; the items are passed as they are.
            String query = constraint.toString().toLowerCase(Locale.getDefault());

            for (E item : dataset) {
                if (applyFilter(item, query)) {
                    filtered.add(item);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.count = filtered.size();
            filterResults.values = new ArrayList<>(filtered);

            return filterResults;
        }
    }

    /**
     * Returns false when either string is null; otherwise it lowercases both in the default locale
     * and checks containment.
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {
        return str != null && searchStr != null
                && str.toLowerCase(Locale.getDefault())
                    .contains(searchStr.toLowerCase(Locale.getDefault()));
    }
}
