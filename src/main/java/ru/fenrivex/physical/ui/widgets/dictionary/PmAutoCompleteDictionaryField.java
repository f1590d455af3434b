/*
 * Text field that suggests dictionary entries as the user types: each text change restarts a 500
 * ms timer, and when it fires with at least threshold characters the presenter requests up to 100
 * matching rows, which fill a popup anchored to the text. Picking a row, or a lookup that returns
 * exactly one match, selects that entry through the base class. updateEventsEnabled guards text
 * written by code so it neither starts a search nor notifies value listeners. The popup, adapter
 * and text listeners are wired once in the constructor, while attach and detach manage the
 * presenter and any pending timer or request.
 */
package ru.fenrivex.physical.ui.widgets.dictionary;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.util.Supplier;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.views.SwiftAdapter;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.CountryDictionary;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.CurrencyDictionary;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.SwiftDictionary;

import rx.Subscription;

import spike.views.Singletoast;

public class PmAutoCompleteDictionaryField extends PmDictionaryField implements PresenterView,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher {
    @Inject
    InputMethodManager imm;
    @Inject
    AutoCompleteDictionaryPresenter presenter;
    /**
     * The delayed search posted on textValue, or null when none is waiting.
     */
    private Runnable updateRunnable;
    private Subscription subscription;
    /**
     * Minimum text length before a search starts; see load.
     */
    private int threshold = 3;
    private final ListPopupWindow popup;
    private final SwiftAdapter adapter;
    /**
     * Turned off while a selection or setValue without notifying writes its text, so that write
     * neither schedules a search nor notifies value listeners.
     */
    private boolean updateEventsEnabled = true;
    /**
     * Null until setType is called, and load does nothing while it is null.
     */
    private Supplier<Dictionable> supplier;

    public PmAutoCompleteDictionaryField(Context context) {
        this(context, null);
    }

    public PmAutoCompleteDictionaryField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PmAutoCompleteDictionaryField(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PmAutoCompleteDictionaryField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Injection fills imm and presenter, but presenter is then replaced by a directly built
        // instance, which is the one attached and used.
        App.injector().inject(this);
        this.presenter = new AutoCompleteDictionaryPresenter(App.core().getJsonApi());
        this.presenter.attach(this);
        this.adapter = new SwiftAdapter(context);
        this.popup = new ListPopupWindow(context);
        this.popup.setAnchorView(textValue);
        // Non-modal, so touches outside the popup still reach other views such as the text field.
        this.popup.setModal(false);
        this.popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        this.popup.setOnItemClickListener(this);
        this.popup.setAdapter(adapter);
        this.textValue.addTextChangedListener(this);
        this.textValue.setOnEditorActionListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again here because onDetachedFromWindow detaches it, so the field keeps working
        // after being re-added.
        this.presenter.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending search is dropped and the request cancelled so no result arrives after
        // detaching.
        if (updateRunnable != null) {
            textValue.removeCallbacks(updateRunnable);
            updateRunnable = null;
        }
        this.presenter.detach();
        clearSubscriptions();
    }

    @Override
    public void setType(String type) {
        // The type string picks which item class the supplier builds; any other type falls back to
        // plain Dictionable.
        if ("swift".equals(type)) {
            supplier = SwiftDictionary::new;
        } else if ("country".equals(type)) {
            supplier = CountryDictionary::new;
        } else if ("currency".equals(type)) {
            supplier = CurrencyDictionary::new;
        } else {
            supplier = Dictionable::new;
        }
        super.setType(type);
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setUpdatesEnabled(boolean enabled) {
        this.updateEventsEnabled = enabled;
    }

    private void load() {
        if (supplier == null) {
            return;
        }
        final Editable text = textValue.getText();
        // Searches only with at least threshold characters, 3 by default; e.g. "ab" sends nothing
        // while "abc" asks for rows 0 to 99 matching it.
        if (text != null && text.length() >= threshold) {
            // Empties the dialog's list and stops its request before a popup search.
            if (dictionaryDialog != null) {
                dictionaryDialog.clear();
            }
            addSubscription(presenter.loadData(supplier, text.toString(), 100, 0, true));
        }
    }

    void onDataLoaded(ArrayList<Dictionable> data, boolean withSetData) {
        // load always passes true, so results replace the popup's dataset and the popup opens if
        // hidden; with false only a single match is selected and nothing is shown.
        if (withSetData) {
            adapter.setDataset(data);
            if (!popup.isShowing()) {
                popup.show();
            }
        } else if (data != null && data.size() == 1) {
            onItemSelected(data.get(0));
        }
    }

    @Override
    void onTextValueClicked() {
        // The popup is closed before the base class handles the click.
        if (popup.isShowing()) {
            popup.dismiss();
        }
        super.onTextValueClicked();
    }

    @Override
    public void addSubscription(Subscription subscription) {
        // Only the latest request is tracked; a new one cancels the previous if still running, so
        // a slower older reply cannot overwrite newer results.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = subscription;
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        clearSubscriptions();
    }

    @Override
    public void clearSubscriptions() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

    @Override
    public void onError(String message) {
        Singletoast.show(getContext(), message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemSelected(adapter.getItem(position));
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void onItemSelected(final Dictionable item) {
        updateEventsEnabled = false;
        super.onItemSelected(item);
        updateEventsEnabled = true;
        // The caret moves to the end of the text the base class wrote, e.g. after "Euro" it sits
        // at 4.
        textValue.setSelection(textValue.getText().length());
    }

    @Override
    public void setCurrentValue(String value) {
        // setCurrentValue and setValue(String) both end in a write that notifies no listeners.
        setValue(value);
    }

    @Override
    public void setValue(String value) {
        setValue(value, false);
    }

    public void setValue(String value, final boolean notifyListeners) {
        if (notifyListeners) {
            // With notifyListeners true the base class setValue handles the value, with updates
            // left on.
            super.setValue(value);
        } else {
            // Drops a pending delayed search, and writes the text with updates off, so
            // afterTextChanged neither schedules a new one nor notifies value listeners.
            if (updateRunnable != null) {
                textValue.removeCallbacks(updateRunnable);
                updateRunnable = null;
            }
            updateEventsEnabled = false;
            textValue.setText(value);
            updateEventsEnabled = true;
            // A null value puts the caret at 0.
            textValue.setSelection(value == null ? 0 : value.length());
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (!updateEventsEnabled) {
            return;
        }
        // Each change cancels the previous timer, so only the last change in a burst searches, 500
        // ms after it; e.g. typing "abcd" quickly causes one load with "abcd".
        if (updateRunnable != null) {
            textValue.removeCallbacks(updateRunnable);
        }
        textValue.postDelayed(updateRunnable = PmAutoCompleteDictionaryField.this::load, 500);
        // Listeners are called on every enabled change straight away, not after the delay, with
        // the whole text or null.
        if (!valueChangeListeners.isEmpty()) {
            final String value = s == null ? null : s.toString();
            for (PmWidget.ValueChangeListener<String> listener : valueChangeListeners) {
                listener.onValueChanged(value);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed, so the text field still receives them.
        return false;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Done and Next both clear focus and close the popup; only Done also hides the keyboard.
        if (EditorInfo.IME_ACTION_DONE == actionId || EditorInfo.IME_ACTION_NEXT == actionId) {
            clearFocus();
            if (popup.isShowing()) {
                popup.dismiss();
            }
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        // Returning false marks the action as not consumed, so the system still applies its
        // default handling.
        return false;
    }
}
