/*
 * Gives a property view a horizontal layout and its own layout resource,
 * widget_copyable_property_view, through the setupLayout override. The constructors only forward
 * to PropertyView, which supplies all other behaviour.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ru.fenrivex.physical.R;

/*
    CopyablePropertyView
    property view with copy action for text
 */

public class CopyablePropertyView extends PropertyView {
    public CopyablePropertyView(Context context) {
        this(context, null);
    }

    public CopyablePropertyView(Context context, String headerText) {
        this(context, null, headerText);
    }

    public CopyablePropertyView(Context context, AttributeSet attrs, String headerText) {
        super(context, attrs, headerText);
    }

    @Override
    protected int setupLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
        return R.layout.widget_copyable_property_view;
    }

}
