/*
 * Lists template control items for a dropdown, filters them by description through an RxFilter,
 * and draws the item whose value equals the current selection with a separate highlighted layout.
 * The filter's publishResults replaces the shown list, reorders it and notifies the adapter.
 * getView, getCount and getItem all read that same filteredData list. getItemViewType picks one of
 * two layouts per position, so Android reuses a recycled row only for a position of the same type.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.cytanex.api.model.TemplateControl;

class SearchableAdapter extends BaseAdapter {

    /*package*/ RxFilter<TemplateControl.Item> filter;
    /**
     * View type for rows whose value differs from selectionValue. The two type values must stay
     * within 0 and getViewTypeCount() - 1.
     */
    private static final int TYPE_ORDINARY = 0;
    private static final int TYPE_SELECTED = 1;
    private String selectionValue;
    private String selectionText;
    private List<TemplateControl.Item> filteredData;
    private LayoutInflater inflater;

    SearchableAdapter(Context context, final List<TemplateControl.Item> data, String currentValue, final String currentDescription) {
        // Null data becomes an empty list, so getCount returns 0. The filter below still receives
        // the original argument.
        filteredData = data == null ? new ArrayList<>(0) : data;
        selectionValue = currentValue;
        inflater = LayoutInflater.from(context);
        filter = new RxFilter<TemplateControl.Item>(data) {
            @Override
            protected boolean applyFilter(TemplateControl.Item model, String pattern) {
                return containsIgnoreCase(model.description, pattern);
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

                // An empty result keeps the previous filteredData, so a pattern that matches
                // nothing leaves the last shown list on screen instead of clearing it.
                if (((List) results.values).size() > 0) {
                    filteredData = (ArrayList) results.values;
                }
                // Items whose lowercased description starts with the typed text move to the front.
                // The comparator returns 0 inside each group, and Collections.sort is stable, so
                // each group keeps its filter order. Example: with input "mos", "Moscow" goes
                // ahead of "Almost", and both stay in the list.
                if (constraint.length() > 0) {
                    final String input = constraint.toString();
                    Collections.sort(filteredData, (item1, item2) -> {
                        boolean t1 = item1.description.toLowerCase(Locale.getDefault()).startsWith(input);
                        boolean t2 = item2.description.toLowerCase(Locale.getDefault()).startsWith(input);
                        return t1 == t2 ? 0 : t1 ? -1 : 1;
                    });
                }
                // Without this call the list view keeps drawing the old rows and counts.
                notifyDataSetChanged();
            }
        };
        this.selectionText = currentDescription;
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public TemplateControl.Item getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Only a freshly inflated view needs a layout choice. A recycled convertView already
            // has the layout of its type, because getViewTypeCount declares both types.
            if (getItemViewType(position) != TYPE_SELECTED) {
                convertView = inflater.inflate(R.layout.item_widget_spinner, null);
            } else {
                convertView = inflater.inflate(R.layout.item_widget_spinner_highlighted, null);
                ((TextView) convertView.findViewById(R.id.highlight_text)).setText(this.selectionText);
            }
            holder = new ViewHolder();

            // The same id is looked up in both layouts, so one ViewHolder class serves both row
            // types.
            holder.text = (TextView) convertView.findViewById(R.id.item_widget_spinner_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs for new and recycled rows alike, so every row shows its current item's description.
        TemplateControl.Item item = filteredData.get(position);
        holder.text.setText(item.description);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // A null selectionValue marks every row ordinary. Otherwise only rows whose item value
        // equals it get the highlighted layout.
        if (selectionValue == null || !selectionValue.equals(getItem(position).value)) {
            return TYPE_ORDINARY;
        } else {
            return TYPE_SELECTED;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of TYPE_ constants, or the adapter reports view types out of
        // range.
        return 2;
    }

    static class ViewHolder {

        TextView text;
    }
}
