/*
 * Supplies ReaderItem rows to a list or spinner view. Both the closed view and the drop-down rows
 * go through initView. That method reuses a recycled row or inflates reader_item, then writes the
 * item's common description into its text1 view.
 */
package ru.ZalteVio.JCSP.tools.common.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.weldavel.cbrpm.zaltevio.R;

public class ReaderArrayAdapter  extends ArrayAdapter<ReaderItem> {

    public ReaderArrayAdapter(Context context, List<ReaderItem> results) {

        // The layout id given here is unused for rendering because both view methods are
        // overridden and inflate the row themselves.
        super(context, R.layout.reader_item, results);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return initView(position, convertView, parent);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return initView(position, convertView, parent);

    }

    /**
     * When getItem returns null, a recycled row keeps whatever text it showed before.
     */
    private View initView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.reader_item, parent, false);
        }
        ReaderItem item = getItem(position);
        if (item!= null) {
            TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
            textView.setText(item.getCommonDescription());
            // Marking the TextView selected lets a marquee ellipsize, if the row layout sets one,
            // scroll long descriptions.
            textView.setSelected(true);
        }

        return convertView;
    }
}
