/*
 * Spinner-based widget with an added text field: the selection is PmSpinner's value, while the
 * free text in editValue is tracked separately. Each text change clears a shown error when
 * clearErrorOnChange is set and passes the new text to this class's own listener list, apart from
 * PmSpinner's value listeners. setEditError drives the error and hint texts for both parts.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.StringRes;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;

public class PmSelectAndEditView extends PmSpinner<String> implements TextWatcher {
    @BindView(R.id.edit_value) PmEditText editValue;
    private final List<PmWidget.ValueChangeListener<String>> editValueChangeListeners = new ArrayList<>();

    public PmSelectAndEditView(Context context) {
        this(context, null);
    }

    public PmSelectAndEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // editValue must already be bound when the PmSpinner constructor returns, since it is used
        // here.
        editValue.addTextChangedListener(this);
    }

    @Override
    protected int getLayout() { return R.layout.widget_select_and_edit; }

    public void setEditValue(String editValue) {
        this.editValue.setText(editValue);
    }

    public String getEditValue() {
        // Null only if the EditText has no Editable; otherwise its current text.
        return editValue.getText() == null? null : editValue.getText().toString();
    }

    public String getSelectValue(){
        return getCurrentValue();
    }

    @Override public void afterTextChanged(Editable s) { }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each character change, including setEditValue calls, so text set in code also
        // clears the error and notifies listeners.
        if (clearErrorOnChange) setEditError(0);
        notifyEditValueChanged(s.toString());
    }

    @Override
    protected void setCurrentValueInternal(String value) {
        super.setCurrentValueInternal(value);
        // Choosing a new selection also clears an edit error when clearErrorOnChange is set.
        if (clearErrorOnChange) setEditError(0);
    }

    public void setEditError(@StringRes int errorRes) {
        // 0 means no error: the message is emptied and hidden and the hint shown again; any other
        // id shows that string, hides the hint and marks editValue and textSub selected.
        String errorMessage = errorRes == 0? null : getContext().getString(errorRes);

        boolean selected = errorMessage != null;
        editValue.setSelected(selected);
        if (textSub != null) textSub.setSelected(selected);
        textError.setText(selected? errorMessage : "");
        textError.setVisibility(selected? VISIBLE : GONE);
        textHint.setVisibility(selected? GONE : VISIBLE);
    }

    public void addEditValueChangedListener(PmWidget.ValueChangeListener<String> listener) {
        // Duplicates, compared with equals, are skipped, so a listener is called once per change
        // however often it is added.
        if(editValueChangeListeners.indexOf(listener) == -1){
            editValueChangeListeners.add(listener);
        }
    }
    public void removeEditValueChangedListener(PmWidget.ValueChangeListener<String> listener) {
        if(editValueChangeListeners.indexOf(listener) != -1){
            editValueChangeListeners.remove(listener);
        }
    }
    private void notifyEditValueChanged(String value){
        // Listeners run in the order they were added, each receiving the full new text.
        if(!editValueChangeListeners.isEmpty()) for(PmWidget.ValueChangeListener<String> o : editValueChangeListeners) o.onValueChanged(value);
    }
}
