/*
 * A form row with a title, an optional icon, error text and a switch, holding one Boolean value
 * and reporting changes to registered listeners. The constructor inflates the layout, binds the
 * views, applies XML attributes, then wires the switch and the row click. Toggling the switch or
 * clicking the row leads to setCurrentValue, which stores the value, syncs the switch and notifies
 * every listener. Title text is parsed as HTML with clickable links.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.HtmlUtils;

public class SwitchField extends RelativeLayout implements PmWidget<Boolean> {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_error)
    TextView textError;
    @BindView(R.id.image_icon)
    ImageView imageIcon;

    @BindView(R.id.switch_selector)
    SwitchCompat switchSelector;

    /**
     * A listener is added only once, because duplicates are rejected by equals.
     */
    private final List<ValueChangeListener> valueChangeListeners = new ArrayList<>();

    /**
     * Stays null until the first setCurrentValue call; getCurrentValue reports false in that case.
     */
    private Boolean value;

    public void removeIcon() {
        imageIcon.setVisibility(View.GONE);
    }

    public SwitchField(Context context) {
        this(context, null);
    }

    public SwitchField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated into this view before ButterKnife.bind, so that the
        // annotated fields can find their views.
        LayoutInflater.from(context).inflate(R.layout.widget_switch, this, true);
        ButterKnife.bind(this);

        // Attributes are read from the PmSpinner styleable, and the array is recycled in finally
        // even if a setter throws.
        TypedArray indexed = context.obtainStyledAttributes(attrs, R.styleable.PmSpinner);
        try {
            int count = indexed.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = indexed.getIndex(i);

                // attribute indices within the PmSpinner styleable
                switch (attr) {
                    case 0:
                        setHint(indexed.getString(attr));
                        break;
                    case 1:
                        setIcon(indexed.getDrawable(attr));
                        break;
                    case 2:
                        setIconEnabled(indexed.getBoolean(attr, true));
                        break;
                    case 3:
                        setTitle(indexed.getText(attr));
                        break;
                    case 4:
                        // With no value given the default flags show the error text and hide the
                        // icon.
                        int mode = indexed.getInt(attr, DEFAULT_VISIBILITY_FLAGS);
                        setVisibilityFlags(mode);
                        break;
                }
            }
        } finally {
            indexed.recycle();
        }

        // setChecked inside setCurrentValue fires this listener again only when the checked state
        // actually changes, so this path does not recurse without end.
        switchSelector.setOnCheckedChangeListener((buttonView, isChecked) -> setCurrentValue(isChecked));

        // A click anywhere on the row is routed through the switch, so it toggles the value and
        // notifies listeners just as a direct tap would.
        setOnClickListener(v -> switchSelector.performClick());
    }

    @Override
    public void setSubText(CharSequence text) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchSelector.setEnabled(enabled);
    }

    @Override
    public void setCurrentValue(Boolean entity) {

        this.value = entity;
        // entity must be non-null, because setChecked takes a primitive boolean and a null would
        // fail when unboxed.
        switchSelector.setChecked(entity);
        // Listeners are notified on every call, even when the value is unchanged.
        notifyValueChanged(this.value);


    }

    @Override
    public Boolean getCurrentValue() {
        return value != null ? value : false;
    }

    @Override
    public void setHint(CharSequence hint) {

    }

    @Override
    public void setTitle(CharSequence title) {
        Spanned text = HtmlUtils.getSpannedFromHtml(title);

        text = HtmlUtils.correctLinkPaths(text);

        textTitle.setClickable(true);
        textTitle.setMovementMethod(LinkMovementMethod.getInstance());
        textTitle.setText(text);

    }

    @Override
    public void setError(CharSequence error) {

        // A null error hides the text, while an empty string keeps the error line visible but
        // blank.
        boolean hasError = error != null;

        textError.setText(!hasError ? "" : error);
        textError.setVisibility(!hasError ? GONE : VISIBLE);
    }

    public void setError(int errorResId) {
        // 0 stands for "no resource" and clears the error.
        setError(errorResId == 0 ? null : getContext().getString(errorResId));
    }

    @Override
    public void setIcon(Drawable icon) {
        imageIcon.setImageDrawable(icon);
    }

    @Override
    public void setVisibilityFlags(int flags) {

        // Only the error and icon flags apply here; other bits are ignored.
        textError.setVisibility((flags & FLAG_ERROR_VISIBLE) > 0 ? VISIBLE : GONE);

        imageIcon.setVisibility((flags & FLAG_ICON_VISIBLE) > 0 ? VISIBLE : GONE);
    }

    @Override
    public void addValueChangedListener(PmWidget.ValueChangeListener listener) {
        if (valueChangeListeners.indexOf(listener) == -1) {
            valueChangeListeners.add(listener);
        }
    }

    @Override
    public void removeValueChangedListener(PmWidget.ValueChangeListener listener) {
        if (valueChangeListeners.indexOf(listener) != -1) {
            valueChangeListeners.remove(listener);
        }
    }

    public void setIconEnabled(boolean enabled) {

        // The visibility and margin are changed only when the current visibility disagrees with
        // enabled, so repeated calls do nothing.
        if ((imageIcon.getVisibility() == VISIBLE) != enabled) {
            Resources res = getContext().getResources();
            imageIcon.setVisibility(enabled ? VISIBLE : GONE);
            // The cast requires textTitle's parent to supply LinearLayout params, and the title's
            // left margin is removed when the icon is gone.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textTitle.getLayoutParams();
            params.leftMargin = enabled ? res.getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
            textTitle.setLayoutParams(params);
        }
    }

    private void notifyValueChanged(Boolean newValue) {
        // Listeners are called in the order they were registered, each receiving the newly stored
        // value.
        for (ValueChangeListener listener : valueChangeListeners) {
            listener.onValueChanged(newValue);
        }
    }

    public TextView getTextTitle() {
        return textTitle;
    }
}
