/*
 * A generic drop-down field: a value text opens a ListPopupWindow of items, and picking a row
 * makes it the current value, updates the text and informs value-change listeners. Title, hint,
 * error, icon and optional sub-text views are inflated from getLayout() and bound with
 * ButterKnife. The selection always lies inside the list given to setItems, or is null. setItems,
 * setCurrentValue and popup clicks all pass through setCurrentValueInternal, which keeps that
 * rule, refreshes the value text and clears the error. An IAdapter supplies both the popup rows
 * and the title shown for the selected item.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.ViewUtils;

public class PmSpinner<T> extends RelativeLayout implements PmWidget<T> {

    public static final int NO_POSITION = -1;

    /**
     * Default adapter: it shows each item's toString() in a single TextView row.
     */
    public static class Adapter<T> extends BaseAdapter implements IAdapter<T> {

        protected static class Holder {
            TextView text;
        }

        private final LayoutInflater inflater;
        /**
         * Starts empty so getCount() is 0 before any dataset is set.
         */
        private List<T> dataset = Collections.emptyList();

        public Adapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void setDataset(List<T> dataset) {
            // A null list becomes an empty list, so getCount and getItem never dereference null.
            if (dataset == null) {
                dataset = Collections.emptyList();
            }
            this.dataset = dataset;
            // Makes an open popup redraw its rows from the new list.
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getItemTitle(T item) {
            return item.toString();
        }

        @Override
        public int getCount() {
            return dataset.size();
        }

        @Override
        public T getItem(int position) {
            return dataset.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the item's hashCode, so equal items get the same id.
            return dataset.get(position).hashCode();
        }

        @Override
        public View getView(int position, View recycledView, ViewGroup container) {
            Holder holder;
            // Holder pattern: a new row is inflated only when no recycled view is passed;
            // otherwise the holder is read back from the view's tag.
            if (recycledView == null) {
                recycledView = inflater.inflate(R.layout.item_widget_spinner, container, false);
                recycledView.setTag(holder = new Holder());
                // The inflated layout's root is itself the TextView, so the view is cast rather
                // than searched.
                holder.text = (TextView) recycledView;
                holder.text.setMaxLines(2);
            } else {
                holder = (Holder) recycledView.getTag();
            }
            T item = dataset.get(position);
            holder.text.setText(getItemTitle(item));
            return recycledView;
        }
    }

    /**
     * getItemTitle serves both the popup rows and updateValueText, so the same text appears in the
     * list and in the collapsed field.
     */
    public interface IAdapter<T> extends ListAdapter {

        void setDataset(List<T> dataset);

        CharSequence getItemTitle(T item);
    }

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.image_icon)
    ImageView imageIcon;

    @BindView(R.id.text_value)
    TextView textValue;

    @BindView(R.id.text_hint)
    TextView textHint;

    @BindView(R.id.text_error)
    TextView textError;

    /**
     * Optional, because some layouts from getLayout() have no sub-text view; every use checks it
     * for null.
     */
    @Nullable
    @BindView(R.id.text_sub)
    TextView textSub;

    /**
     * Holds an unmodifiable view of the list given to setItems, or an empty list.
     */
    protected List<T> items = Collections.emptyList();
    /**
     * Either null or an element of items; setCurrentValueInternal enforces this.
     */
    protected T selected;

    /**
     * When true, each change of selection clears any shown error.
     */
    protected boolean clearErrorOnChange = true;

    private final List<ValueChangeListener<T>> valueChangeListeners = new ArrayList<>();

    private final ListPopupWindow popup;

    /**
     * When true, setItems selects the only item of a one-item list on its own.
     */
    private boolean autoSelect = true;

    protected String textNotSelected;
    protected String textEmptyList;

    protected IAdapter<T> adapter;

    public PmSpinner(Context context) {
        this(context, null);
    }

    public PmSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The placeholder strings are loaded before any view exists, because the attribute setters
        // below may refresh the value text.
        textNotSelected = getResources().getString(R.string.spinner_not_selected);
        textEmptyList = getResources().getString(R.string.spinner_empty_list);

        // The inflate and bind must run before the popup is set up, since the popup is anchored to
        // textValue.
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        ButterKnife.bind(this);

        popup = new ListPopupWindow(context);
        popup.setAnchorView(textValue);
        popup.setModal(true);
        // A row click selects by position in items, which matches the adapter rows as long as the
        // adapter holds the same list.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setCurrentValue(position);
            hidePickerPopup();
        });
        // A default Adapter is installed so rows render even if setAdapter is never called.
        popup.setAdapter(adapter = new Adapter<>(context));
        // Undoes the icon selected state and the focus that showPickerPopup turned on, whether the
        // popup closed through a row click or by touching outside it.
        popup.setOnDismissListener(() -> {
            imageIcon.setSelected(false);
            setFocusable(false);
            setFocusableInTouchMode(false);
            clearFocus();
        });
        // Tapping the value text toggles the popup.
        textValue.setOnClickListener(v -> {
            if (popup.isShowing()) {
                hidePickerPopup();
            } else {
                showPickerPopup();
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PmSpinner);
        try {
            // Only attributes actually set in XML are visited; each index present calls the
            // matching setter.
            int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; ++i) {
                int attr = a.getIndex(i);
                switch (attr) {
                    case 0:
                        setHint(a.getString(attr));
                        break;
                    case 1:
                        setIcon(a.getDrawable(attr));
                        break;
                    case 2:
                        setIconEnabled(a.getBoolean(attr, true));
                        break;
                    case 3:
                        setTitle(a.getText(attr));
                        break;
                    case 4:
                        setVisibilityFlags(a.getInt(attr, DEFAULT_VISIBILITY_FLAGS));
                        break;
                }
            }
        } finally {
            a.recycle();
        }
    }

    private boolean selectRandomItem(View v) {
        setCurrentValue(new Random().nextInt(items.size()));
        return true;
    }

    /**
     * The new adapter is not filled here; it receives the items on the next setItems call.
     */
    public void setAdapter(IAdapter<T> adapter) {
        ListPopupWindow popup = this.popup;
        this.adapter = adapter;
        popup.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The value text is refreshed on attach; the selection, listeners and error are left as
        // they are.
        updateValueText();
    }

    @Override
    public void setTitle(CharSequence title) {
        textTitle.setText(title);
    }

    public void setTitleVisibility(int visibility){
        textTitle.setVisibility(visibility);
    }

    public void setTitle(@StringRes int titleResId) {
        setTitle(getContext().getString(titleResId));
    }

    @Override
    public void setHint(CharSequence hint) {
        textHint.setText(hint);
    }

    public void setHint(@StringRes int hintResId) {
        setHint(getContext().getString(hintResId));
    }

    public void setHintColor(@ColorInt int hintColor){
        textTitle.setTextColor(hintColor);
    }

    @Override
    public void setError(CharSequence error) {

        // A null error clears the error; any non-null text, even an empty one, counts as an error.
        final boolean hasError = error != null;

        // The selected state of the value and sub views marks the error state for their
        // backgrounds.
        textValue.setSelected(hasError);
        if (textSub != null) {
            textSub.setSelected(hasError);
        }

        textError.setText(hasError ? error : "");

        textError.setVisibility(hasError ? View.VISIBLE : View.GONE);
        // The hint and the error share one place: exactly one of them is visible.
        textHint.setVisibility(!hasError ? View.VISIBLE : View.GONE);
    }

    public void setError(@StringRes int errorResId) {
        // A resource id of 0 clears the error.
        setError(errorResId == 0 ? null : getContext().getString(errorResId));
    }

    @Override
    public void setIcon(Drawable icon) {
        imageIcon.setImageDrawable(icon);
    }

    public void setIcon(@DrawableRes int iconResId) {
        setIcon(ContextCompat.getDrawable(getContext(), iconResId));
    }

    @Override
    public void setSubText(CharSequence subText) {
        // No-op when the layout has no sub-text view; otherwise it also forces that view visible.
        if (textSub != null) {
            textSub.setVisibility(View.VISIBLE);
            textSub.setText(subText);
        }
    }

    public TextView getTextSub() {
        return textSub;
    }

    public void setSubText(@StringRes int subTextResId) {
        setSubText(getContext().getString(subTextResId));
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    @Override
    public void addValueChangedListener(ValueChangeListener<T> listener) {
        // Duplicates, judged by equals, are ignored, so a listener is called once per change.
        if (valueChangeListeners.indexOf(listener) == -1) {
            valueChangeListeners.add(listener);
        }
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<T> listener) {
        if (valueChangeListeners.indexOf(listener) != -1) {
            valueChangeListeners.remove(listener);
        }
    }

    public void setIconEnabled(boolean iconEnabled) {
        // Acts only when the icon's visibility actually changes, so repeated calls leave the
        // margins as they are.
        if ((imageIcon.getVisibility() == VISIBLE) != iconEnabled) {
            Resources res = getContext().getResources();

            imageIcon.setVisibility(iconEnabled ? View.VISIBLE : View.GONE);

            ViewGroup.LayoutParams titleLayoutParams = textTitle.getLayoutParams();
            ViewGroup.LayoutParams errorLayoutParams = textError.getLayoutParams();
            ViewGroup.LayoutParams hintLayoutParams = textHint.getLayoutParams();

            // The left margin of title, error and hint becomes edit_field_icon_margin when the
            // icon is shown and 0 when it is hidden. The error and hint params are assumed to be
            // the same LayoutParams type as the title's.
            if (titleLayoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) titleLayoutParams).leftMargin = iconEnabled ? res
                        .getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
                ((RelativeLayout.LayoutParams) errorLayoutParams).leftMargin = iconEnabled ? res
                        .getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
                ((RelativeLayout.LayoutParams) hintLayoutParams).leftMargin = iconEnabled ? res
                        .getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
            } else if (titleLayoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) titleLayoutParams).leftMargin = iconEnabled ? res
                        .getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
                ((LinearLayout.LayoutParams) errorLayoutParams).leftMargin = iconEnabled ? res
                        .getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
                ((LinearLayout.LayoutParams) hintLayoutParams).leftMargin = iconEnabled ? res
                        .getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
            }

            // Setting the params again makes the views lay out with the new margins.
            textTitle.setLayoutParams(titleLayoutParams);
            textError.setLayoutParams(errorLayoutParams);
            textHint.setLayoutParams(hintLayoutParams);
        }
    }

    public void setClearErrorOnChange(boolean value) {
        this.clearErrorOnChange = value;
    }

    public void setItems(List<T> items) {
        // The unmodifiable wrapper stops callers from changing the list through getItems().
        this.items = items == null ? Collections.emptyList() : Collections.unmodifiableList(items);
        // A selection that still exists in the new list is kept. With autoSelect on, a single-item
        // list selects that item; otherwise listeners get the kept selection, or null if there is
        // none.
        if (!this.items.isEmpty() && (selected == null || this.items.indexOf(selected) != -1)) {
            if (autoSelect && this.items.size() == 1) {
                setCurrentValueInternal(this.items.get(0));
            } else {
                updateValueText();
                notifyValueChanged(selected);
            }
        } else {
            setCurrentValueInternal(null);
        }
        // The adapter gets its new rows after listeners were called, so a listener sees the popup
        // still holding the old rows.
        if (adapter != null) {
            adapter.setDataset(this.items);
        }
    }

    public void setTextNotSelected(String textNotSelected) {
        this.textNotSelected = textNotSelected;
    }

    public void setTextNotSelected(@StringRes int textNotSelectedResId) {
        this.textNotSelected = getResources().getString(textNotSelectedResId);
    }

    public void setTextEmptyList(String textEmptyList) {
        this.textEmptyList = textEmptyList;
    }

    public void setTextEmptyList(@StringRes int textEmptyListResId) {
        this.textEmptyList = getResources().getString(textEmptyListResId);
    }

    @Override
    public void setCurrentValue(T item) {
        setCurrentValueInternal(item);
    }

    public void setCurrentValue(int position) {
        // NO_POSITION clears the selection; any other index outside items throws from List.get.
        if (position == NO_POSITION) {
            setCurrentValueInternal(null);
        } else {
            setCurrentValueInternal(items.get(position));
        }
    }

    @Override
    public T getCurrentValue() {
        return selected;
    }

    public List<T> getItems() {
        return items;
    }

    public int getSelectedItemIndex() {
        // Uses equals, so with duplicate items this returns the first match.
        return selected == null ? NO_POSITION : items.indexOf(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Besides this view, the enabled state is passed on to descendants through
        // ViewUtils.enableDescendants.
        ViewUtils.enableDescendants(this, enabled);
    }

    @Override
    public void setVisibilityFlags(int flags) {
        // Each bit switches one view. The default flags 2|1|4 = 7 show hint, error and sub-text;
        // the icon flag is not read here.
        textHint.setVisibility((flags & FLAG_HINT_VISIBLE) > 0 ? VISIBLE : GONE);
        textError.setVisibility((flags & FLAG_ERROR_VISIBLE) > 0 ? VISIBLE : GONE);
        if (textSub != null) {
            textSub.setVisibility((flags & FLAG_SUB_VISIBLE) > 0 ? VISIBLE : GONE);
        }
    }

    public TextView getTextTitle() {
        return textTitle;
    }

    protected void setCurrentValueInternal(T item) {
        // The same non-null item returns early with no notification, but null always runs through,
        // so clearing again still notifies listeners.
        if (item != selected || item == null) {
            // An item not contained in items, by equals, is treated as a clear.
            if (item == null || items.indexOf(item) == -1) {
                selected = null;
                updateValueText();
                notifyValueChanged(null);
            } else {
                selected = item;
                updateValueText();
                notifyValueChanged(selected);
            }
            if (clearErrorOnChange) {
                setError(null);
            }
        }
    }

    protected void updateValueText() {
        if (selected != null) {
            // The adapter's title is preferred, so the collapsed text matches the popup row.
            if (adapter != null) {
                textValue.setText(adapter.getItemTitle(selected));
            } else {
                textValue.setText(selected.toString());
            }
        } else {
            // With no selection, an empty list shows textEmptyList and a non-empty one shows
            // textNotSelected.
            textValue.setText(items.isEmpty() ? textEmptyList : textNotSelected);
        }
    }

    private void notifyValueChanged(T value) {
        for (ValueChangeListener<T> listener : valueChangeListeners) {
            listener.onValueChanged(value);
        }
    }

    public void showPickerPopup() {

        // An empty list never opens the popup.
        if (items.isEmpty()) {
            return;
        }

        InputMethodManager imm = App.core().getInputMethodManager();
        // Hides the soft keyboard so it does not cover the popup.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);

        // Matches the popup width to the value text it is anchored to.
        popup.setWidth(textValue.getWidth());
        popup.show();
        imageIcon.setSelected(true);
        // Focus is taken while the popup is open; the dismiss listener gives it back.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    private void hidePickerPopup() {
        popup.dismiss();
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    protected int getLayout() {
        return R.layout.widget_spinner;
    }
}
