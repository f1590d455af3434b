/*
 * Shows a dialog with a search field, a country list and a layout that switches between a progress
 * state and the content. setData builds a new adapter on each call and registers the dialog as its
 * click listener. A click forwards the item to the dialog's own weakly held listener and then
 * dismisses the dialog. Typing filters the adapter, and dismissing clears the query and resets the
 * filter, so the dialog next opens on the full list.
 */
package ru.fenrivex.physical.ui.widgets.country;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.country.utils.CountryPhoneDictionary;

class CountryDictionaryDialog extends AlertDialog implements CountryDictionaryAdapter.Listener, TextWatcher {

    /**
     * Set only while dismiss clears the search text, so the text watcher does not filter in the
     * middle of that clearing.
     */
    private boolean ignoreTextChange = false;
    private final PmLceLayout lce;
    private final RecyclerView recyclerView;
    private final EditText searchEdit;
    private WeakReference<Listener> listener;
    private CountryDictionaryAdapter adapter;

    CountryDictionaryDialog(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_country_phone_dictionary, null, false);
        setView(view);

        lce = view.findViewById(R.id.lce);

        searchEdit = view.findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(this);

        recyclerView = view.findViewById(R.id.search_list_view);
    }

    /**
     * Does nothing before setData has been called.
     */
    void stop() {
        if (adapter == null) return;
        adapter.stop();
    }

    void setData(List<CountryPhoneDictionary> countries) {
        adapter = new CountryDictionaryAdapter(getContext(), countries);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    List<CountryPhoneDictionary> getData() {
        // Returns null until setData has been called.
        return adapter == null ? null : adapter.getDataset();
    }

    interface Listener {
        void onItemSelected(CountryPhoneDictionary item);
    }

    void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    void showProgress() {
        lce.showProgress();
    }

    void hideProgress() {
        lce.showContent();
    }

    @Override
    public void onItemClicked(CountryPhoneDictionary item) {
        if (listener != null && listener.get() != null)
            listener.get().onItemSelected(item);
        // The dialog closes after a click whether or not a listener is present.
        dismiss();
    }

    @Override
    public void dismiss() {
        // When the query is already empty the filter is already cleared, so nothing needs to be
        // reset.
        if (!searchEdit.getText().toString().isEmpty()) {
            ignoreTextChange = true;
            searchEdit.setText(null);
            ignoreTextChange = false;
            // Resets the filter explicitly, because the text change above was ignored by
            // afterTextChanged.
            if (adapter != null) adapter.filter(null);
        }
        super.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text typed before setData is ignored. The filter is not applied later when the adapter
        // arrives.
        if (ignoreTextChange || adapter == null) return;
        adapter.filter(s == null ? null : s.toString());
    }
}
