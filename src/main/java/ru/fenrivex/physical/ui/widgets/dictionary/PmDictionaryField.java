/*
 * Holds a read-only text field that opens a DictionaryDialog when tapped; the dialog is built for
 * the type given to setType. The chosen entry comes back through onItemSelected, which stores it,
 * shows its key or name and notifies listeners. Until setType runs there is no dialog, so taps do
 * nothing and setValue only copies the text. The selected entry and the shown text are kept apart:
 * getCurrentValue returns the key only while the text still matches the entry. An empty row is
 * remembered so a dialog rebuilt by a later setType gets it again.
 */
package ru.fenrivex.physical.ui.widgets.dictionary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Supplier;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.CountryDictionary;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.CurrencyDictionary;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.SwiftDictionary;

/**
 * Field whose value is picked from a bank dictionary (currencies, countries, SWIFT codes) in a
 * searchable dialog. The value is the entry's key; the field shows its key or, with showName, its
 * name.
 */
public abstract class PmDictionaryField extends RelativeLayout implements PmWidget<String>,
        View.OnTouchListener, DictionaryDialog.Listener {

    protected TextView textTitle;
    protected EditText textValue;
    protected TextView textHint;
    protected TextView textError;
    protected ImageView imageIcon;

    protected DictionaryDialog dictionaryDialog;
    /**
     * Kept free of duplicates by addValueChangedListener; subclasses notify through
     * notifyValueChanged.
     */
    protected final List<PmWidget.ValueChangeListener<String>> valueChangeListeners = new ArrayList<>();

    /**
     * Factory for the dialog's entries, chosen by setType.
     */
    private Supplier<Dictionable> supplier;
    private Dictionable selected;
    /**
     * Kept across setType calls so each new dialog gets the same empty row.
     */
    private Dictionable empty;
    private boolean showName;

    public PmDictionaryField(Context context) {
        this(context, null, 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public PmDictionaryField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.widget_dictionary_field, this, true);
        textTitle = findViewById(R.id.text_title);
        textValue = findViewById(R.id.text_value);
        textHint = findViewById(R.id.text_hint);
        textError = findViewById(R.id.text_error);
        imageIcon = findViewById(R.id.image_icon);
        textValue.setOnTouchListener(this);
        textValue.setOnClickListener(v -> onTextValueClicked());
        setVisibilityFlags(DEFAULT_VISIBILITY_FLAGS);
    }

    /**
     * The dictionary to pick from: "currency", "country", "swift" or any other for the base one.
     */
    public void setType(String type) {
        // The old dialog is destroyed before being replaced.
        if (dictionaryDialog != null) {
            dictionaryDialog.destroy();
        }
        if (Dictionable.TYPE_CURRENCY.equals(type)) {
            supplier = CurrencyDictionary::new;
        } else if (Dictionable.TYPE_COUNTRY.equals(type)) {
            supplier = CountryDictionary::new;
        } else if (Dictionable.TYPE_SWIFT.equals(type)) {
            supplier = SwiftDictionary::new;
        } else {
            // Unknown types, and null, fall through to the base Dictionable because equals is
            // called on the constants.
            supplier = Dictionable::new;
        }
        dictionaryDialog = new DictionaryDialog(getContext(), supplier);
        dictionaryDialog.setListener(this);
        if (empty != null) {
            dictionaryDialog.addEmpty(empty);
        }
    }

    /**
     * An "any value" row put first in the picker's list (see EmptyDictionary).
     */
    public void addEmpty(Dictionable empty) {
        this.empty = empty;
        if (dictionaryDialog != null) {
            dictionaryDialog.addEmpty(empty);
        }
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
        // Only an existing selection is redrawn; text with no selection stays as it is.
        if (selected != null) {
            textValue.setText(displayOf(selected));
        }
    }

    /**
     * The plain field takes no typing: a tap opens the picker.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so the text never takes focus or a cursor; the
        // picker opens only on release.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            onTextValueClicked();
        }
        return true;
    }

    void onTextValueClicked() {
        // Repeated taps do not show the dialog twice, and nothing opens before setType.
        if (dictionaryDialog != null && isEnabled() && !dictionaryDialog.isShowing()) {
            dictionaryDialog.show();
        }
    }

    @Override
    public void onItemSelected(Dictionable item) {
        // A null item clears both the selection and the text; the error is cleared either way.
        selected = item;
        textValue.setText(item == null ? "" : displayOf(item));
        setError(null);
        notifyValueChanged();
    }

    /**
     * Sets an entry that is already known, without a lookup.
     */
    public void setValue(Dictionable item) {
        onItemSelected(item);
    }

    /**
     * Looks the key up in the dictionary and selects the single entry found; an empty key clears
     * the field.
     */
    public void setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            onItemSelected(null);
        } else if (dictionaryDialog != null) {
            // The dialog does the lookup; the selection is not changed here.
            dictionaryDialog.setValue(value);
        } else {
            // With no dialog the key is shown as plain text; with no selection getCurrentValue
            // returns that text, so the value still reads back.
            selected = null;
            textValue.setText(value);
            notifyValueChanged();
        }
    }

    public Dictionable getSelected() {
        return selected;
    }

    /**
     * The selected entry's key while the text still shows it, otherwise the text as typed.
     */
    @Override
    public String getCurrentValue() {
        final String text = textValue.getText() == null ? "" : textValue.getText().toString();
        // With showName, an entry keyed USD and named "US dollar" shows the name while the value
        // is USD; once the text differs, the text itself is returned.
        if (selected != null && text.equals(displayOf(selected))) {
            return selected.getId();
        }
        return text;
    }

    @Override
    public void setCurrentValue(String value) {
        setValue(value);
    }

    private String displayOf(Dictionable item) {
        final String name = item.getName();
        // Falls back to the key when names are off or the name is empty.
        return showName && !TextUtils.isEmpty(name) ? name : item.getId();
    }

    protected void notifyValueChanged() {
        final String value = getCurrentValue();
        for (PmWidget.ValueChangeListener<String> listener : valueChangeListeners) {
            listener.onValueChanged(value);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing on detach keeps the dialog from staying up after the field leaves its window.
        if (dictionaryDialog != null && dictionaryDialog.isShowing()) {
            dictionaryDialog.dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        textTitle.setText(title);
    }

    @Override
    public void setHint(CharSequence hint) {
        textHint.setText(hint);
    }

    @Override
    public void setError(CharSequence error) {
        final boolean hasError = error != null;
        textValue.setSelected(hasError);
        textError.setText(hasError ? error : "");
        // The hint and the error share one line.
        textError.setVisibility(hasError ? VISIBLE : GONE);
        textHint.setVisibility(hasError ? GONE : VISIBLE);
    }

    @Override
    public void setIcon(Drawable icon) {
        imageIcon.setImageDrawable(icon);
        // Unlike the visibility flags, setting an icon also shows it, or hides it for null.
        imageIcon.setVisibility(icon == null ? GONE : VISIBLE);
    }

    @Override
    public void setSubText(CharSequence subText) {
        setHint(subText);
    }

    @Override
    public void addValueChangedListener(ValueChangeListener<String> listener) {
        if (!valueChangeListeners.contains(listener)) {
            valueChangeListeners.add(listener);
        }
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<String> listener) {
        valueChangeListeners.remove(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textValue.setEnabled(enabled);
    }

    @Override
    public void setVisibilityFlags(int flags) {
        // Flags only toggle visibility; the texts are kept.
        textHint.setVisibility((flags & FLAG_HINT_VISIBLE) > 0 ? VISIBLE : GONE);
        textError.setVisibility((flags & FLAG_ERROR_VISIBLE) > 0 ? VISIBLE : GONE);
        imageIcon.setVisibility((flags & FLAG_ICON_VISIBLE) > 0 ? VISIBLE : GONE);
    }
}
