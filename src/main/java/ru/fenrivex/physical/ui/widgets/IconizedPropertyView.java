/*
 * Adds an ImageView with the id icon to a horizontal property view. The view is looked up once in
 * the constructor and filled from a drawable resource id through setIcon. The layout id comes from
 * setupLayout.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.fenrivex.physical.R;

/*
    IconizedPropertyView
    property view with icon
 */

public class IconizedPropertyView extends PropertyView {
    private ImageView icon;

    public IconizedPropertyView(Context context) {
        this(context, null, 0);
    }

    public IconizedPropertyView(Context context, int icon) {
        this(context, null, icon);
    }

    public IconizedPropertyView(Context context, AttributeSet attrs, int icon) {
        super(context, attrs != null ? attrs.toString() : null);
        // If the layout has no view with this id, icon stays null and setIcon does nothing.
        this.icon = findViewById(R.id.icon);
        setIcon(icon);
    }

    public void setIcon(Integer icon) {
        if (this.icon != null) {
            this.icon.setImageResource(icon);
        }
    }

    @Override
    protected int setupLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
        return R.layout.widget_iconized_property_view;
    }

    public ImageView getIcon() {
        return icon;
    }
}
