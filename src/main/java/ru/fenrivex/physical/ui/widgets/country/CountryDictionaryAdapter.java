/*
 * Lists country phone-code entries as rows with a flag, a name and a "+code" label, and filters
 * them by name, id or dial code. Flags are loaded with Picasso from a URL prefix that is built
 * once and completed with each entry's id. All flag requests share one tag, so stop() can cancel
 * them together. One click listener serves every row: onBindViewHolder stores the row's position
 * as its tag, and onClick reads it back to find the item. A failed flag load marks its entry, and
 * later binds of that entry show the placeholder without a new request.
 */
package ru.fenrivex.physical.ui.widgets.country;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;
import ru.fenrivex.physical.ui.widgets.country.utils.CountryPhoneDictionary;

class CountryDictionaryAdapter extends FilterableAdapter<CountryDictionaryAdapter.CountryDictionaryHolder, CountryPhoneDictionary> implements View.OnClickListener {

    private final LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep the listener alive. onClick checks whether it has
     * been collected.
     */
    private WeakReference<Listener> listener;
    private final Picasso picasso;
    private final String endpoint;

    CountryDictionaryAdapter(Context context, List<CountryPhoneDictionary> data) {
        // A null list becomes an empty one, so the adapter always has a dataset.
        super(data == null ? new ArrayList<>() : data);
        inflater = LayoutInflater.from(context);
        picasso = App.core().getPicasso();
        // The API endpoint plus the flag path and a query parameter left open. bind appends the
        // entry's id to complete the URL.
        endpoint = String.format("%1$sjson/country/flag_icon?twoLettersCode=", App.core().getJsonApi().getEndpoint());
    }

    /**
     * Cancels all pending Picasso requests with this tag. The tag is a shared constant, so
     * requests from any other adapter of this class are cancelled too.
     */
    void stop() {
        picasso.cancelTag(CountryDictionaryHolder.COUNTRY_PICASSO_TAG);
    }

    @Override
    public CountryDictionaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dictionary_country, parent, false);
        // The adapter itself handles clicks for every row and tells rows apart by their tag.
        view.setOnClickListener(this);
        return new CountryDictionaryHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryDictionaryHolder holder, int position) {
        // onClick reads this Integer position back to look up the clicked item.
        holder.itemView.setTag(position);
        holder.bind(getItem(position), endpoint, picasso);
    }

    @Override
    protected boolean applyFilterForItem(CountryPhoneDictionary item, String filter) {
        // A null or empty filter matches every item. Otherwise an item matches if any of the three
        // fields contains the filter, ignoring case; for example "7" matches an entry whose dial
        // code is "7".
        if (TextUtils.isEmpty(filter)) return true;
        if (RxFilter.containsIgnoreCase(item.getName(), filter)) return true;
        if (RxFilter.containsIgnoreCase(item.getId(), filter)) return true;
        if (RxFilter.containsIgnoreCase(item.getDialCode(), filter)) return true;
        return false;
    }

    @Override
    public long getItemId(int position) {
        // The item's hashCode serves as the row id, so items with equal hash codes get the same
        // id.
        return getItem(position).hashCode();
    }

    protected static class CountryDictionaryHolder extends RecyclerView.ViewHolder {

        public static final String COUNTRY_PICASSO_TAG = "CountryPicassoTag";

        private final AppCompatImageView countryIcon;
        private final TextView countryName;
        private final TextView countryCode;

        private CountryDictionaryHolder(View itemView) {
            super(itemView);
            countryIcon = itemView.findViewById(R.id.country_icon);
            countryName = itemView.findViewById(R.id.country_name);
            countryCode = itemView.findViewById(R.id.country_code);
        }

        private void bind(CountryPhoneDictionary data, String endpoint, Picasso picasso) {
            countryName.setText(data.getName());
            // Prefixes the stored digits with a plus sign, so "7" is shown as "+7".
            countryCode.setText(String.format("+%1$s", data.getDialCode()));
            // An earlier failure for this entry skips the network request and shows the
            // placeholder directly.
            if (data.isIconErrored()) {
                countryIcon.setImageResource(R.drawable.dummy_white_icon);
            } else {
                // The URL is the prepared prefix followed by the entry's id. The same icon is
                // shown while the flag loads and after a failure.
                picasso
                    .load(String.format("%1$s%2$s", endpoint, data.getId()))
                    .tag(COUNTRY_PICASSO_TAG)
                    .error(R.drawable.dummy_white_icon)
                    .placeholder(R.drawable.dummy_white_icon)
                    .into(countryIcon, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // Marks the entry so that the next bind of this item does not request
                            // the flag again.
                            data.setIconErrored(true);
                        }
                    });
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onClick(View view) {
        // Does nothing if no listener was set or it has been collected.
        if (listener == null || listener.get() == null) return;
        // Only rows tagged with their position by onBindViewHolder lead to a callback.
        if (view.getTag() instanceof Integer) {
            CountryPhoneDictionary item = getItem((Integer) view.getTag());
            listener.get().onItemClicked(item);
        }
    }

    interface Listener {
        void onItemClicked(CountryPhoneDictionary item);
    }
}
