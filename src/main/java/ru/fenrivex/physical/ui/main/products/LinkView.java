/*
 * Shows one link row of the products list. The constructor inflates the row layout into this view
 * and caches its title text view, and setData fills the title and a start icon from a Data bundle.
 * Data also carries the document spec, intent, channel, request and message fields that describe
 * the link.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.utils.FlutterMethodCallArgs;

public class LinkView extends LinearLayout {

    private final TextView textTitle;
    private Data data;


    /**
     * Class that contains all the information and associated actions
     */
    public static class Data {
        public Integer titleId;
        public int imageLinkId;
        public int endImageLinkId = -1;
        public IDocumentSpec spec;
        public Intent intent;
        public String flutterChannelName;
        public FlutterMethodCallArgs flutterRequestData;
        public String impossibleToOpen;
    }

    public LinkView(Context context) {
        this(context, null);
    }

    public LinkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot true makes the layout's children children of this LinearLayout, which is
        // why findViewById on this view finds the title on the next line.
        LayoutInflater.from(context).inflate(R.layout.item_product_link, this, true);

        textTitle = findViewById(R.id.text_title);
    }

    public void setData(Data data) {
        this.data = data;
        // titleId is unboxed for the resource-id overload of setText, so it must be non-null; only
        // the start drawable is set here, the other three slots are cleared.
        textTitle.setText(data.titleId);
        textTitle.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(textTitle.getContext(), this.data.imageLinkId),
                null, null, null);
    }
}
