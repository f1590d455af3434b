/*
 * Presents a template field as a single-choice spinner built from field.control.items. It stores
 * each item's value while showing its description, or "value - description" when the control type
 * is "combo". The display strings are built from items in the same order, so a selected index maps
 * back to an item by position. While loading, the spinner shows one placeholder entry, is disabled
 * and reports no selection. In search mode the picker is replaced by a dialog with a filterable
 * list, and every value change clears the error and runs the updater.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

/**
 * Виджет темплейта - спиннер
 */
public class TCombo extends PmSpinner<String> implements TemplateView {
    /**
     * Index-aligned with the strings handed to super.setItems. It is never null, because
     * setComboItems swaps null for an empty list.
     */
    private List<TemplateControl.Item> items = Collections.emptyList();
    protected final TemplateField field;
    protected final TemplateModel model;
    protected final TemplateViewBlock block;
    private final TemplateModel.ValueUpdater updater;

    /**
     * While true, the spinner holds only the placeholder string, so its indexes do not refer to
     * items.
     */
    private boolean loading = false;
    private boolean searchMode = false;
    /**
     * Passed to the search dialog's adapter each time the dialog opens. Set through
     * setSelectionKey and setSelectionText.
     */
    private String selectionKey = "";
    private String selectionText =  null;

    public TCombo(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.field = field;
        this.block = block;
        updater = new TemplateModel.ValueUpdater(this, 0);
        // Clearing the error first means a new choice removes any stale validation message before
        // the model is updated.
        addValueChangedListener(value -> {
            clearError();
            updater.update();
        });
        setIcon(R.drawable.ic_field_other);
    }

    public void setSearchMode(boolean flag){
        searchMode = flag;
    }

    @Override
    public void showPickerPopup() {
        if(!searchMode){
            super.showPickerPopup();
        }else {
            showAlertSearchDialog(selectionKey, selectionText);
        }
    }



    /**
     * Builds a new dialog and adapter from the current items on every open. Tapping a row selects
     * that item and closes the dialog, and typing runs the adapter's delayed filter.
     */
    private void showAlertSearchDialog(final String selectionKey, final String selectionText){
        View alertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_search_dialog, null);

       AlertDialog dialog =  new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setView(alertView).create();

        ListView lv = alertView.findViewById(R.id.search_list_view);



        final SearchableAdapter adapter = new SearchableAdapter(getContext(), items, selectionKey, selectionText);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(((parent, view, position, id) -> {
            // The row is taken from the adapter, whose positions can shift once filtered. The
            // choice is therefore applied by value through setCurrentValue(String), not by index.
            setCurrentValue(adapter.getItem(position).value);
            dialog.dismiss();
        }));

        EditText etPhrase = alertView.findViewById(R.id.search_edit);
        etPhrase.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.filter.filterDelayed(s.toString());
            }
        });
        dialog.show();
        // Width wraps the content and height is fixed at 70% of the screen, e.g. a 1920 px screen
        // gives 1344 px.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        Window window = dialog.getWindow();
        if(window != null) window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (screenHeight * 0.7));

    }



    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        setHint(field.hint);
        // Without items the spinner stays empty and no default value is applied.
        if (field.control.items != null) {
            setComboItems(field.control.items);
            // The default is applied only after the items are set, because setCurrentValue looks
            // the value up among them.
            setCurrentValue(model.getFieldDefaultValue(field));
        }
    }

    @Override
    public String getValue() {
        TemplateControl.Item item = getSelectedItem();
        // Returns an empty string, not null, when nothing is selected or the list is loading.
        return item != null ? item.value : "";
    }

    @Override
    public void setValue(String value) {
        if (value == null) {
            return;
        }
        // Linear search where the first match wins for duplicate values. An unknown value leaves
        // the current selection unchanged, and a null value is ignored above.
        int n = items.size();
        for (int i = 0; i < n; i++) {
            if (value.equals(items.get(i).value)) {
                setCurrentValue(i);
                break;
            }
        }
    }

    @Override
    public String getPrettyValue() {
        TemplateControl.Item item = getSelectedItem();
        return item != null ? item.description : "";
    }

    @Nullable
    public TemplateControl.Item getSelectedItem() {
        // While loading, the spinner's entries are the placeholder, not items, so no index is
        // read.
        if (loading) {
            return null;
        }
        final int i = getSelectedItemIndex();
        if (i == -1) {
            return null;
        }
        return items.get(i);
    }

    @Deprecated
    @Override
    public String getCurrentValue() {
        return super.getCurrentValue();
    }

    @Override
    public void setCurrentValue(String currentValue) {
        // Finds the item whose value equals currentValue and selects it by its index through
        // super.
        I.of(items).maybi().indexOf(item -> item.value.equals(currentValue)).then(super::setCurrentValue);
    }

    /**
     * @return загружается ли список в данный момент
     */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // Disables the spinner while loading. Setting the flag back to false does not restore
        // items; setComboItems does that.
        this.loading = loading;
        setEnabled(!loading);
        clearError();
        if (this.loading) {
            //noinspection deprecation
            super.setItems(Collections.singletonList(getContext().getString(R.string.tcombo_loading)));
        }
    }

    protected boolean displayKeys() {
        // True only for control type "combo", which adds the item's value before its description.
        return "combo".equals(field.control.type);
    }

    /**
     * @return текущий список значений, в соответствии с которым сформирован спиннер
     */
    public List<TemplateControl.Item> getComboItems() {
        return items;
    }

    /**
     * Заменяет список значений спиннера.
     *
     * @param newItems новый список значений
     */
    public void setComboItems(List<TemplateControl.Item> newItems) {
        // Loading ends before the rebuild so getSelectedItem works again. E.g. value "01" with
        // description "Moscow" shows as "01 - Moscow" for a "combo" control, and as "Moscow"
        // otherwise.
        items = newItems == null ? Collections.emptyList() : newItems;
        if (isLoading()) {
            setLoading(false);
        }
        final boolean showKeys = displayKeys();
        I.of(items).map(item -> showKeys
                ? item.value + " - " + item.description
                : item.description
        ).withList(super::setItems);
    }

    @Override
    public TemplateModel getModel() {
        return model;
    }

    @Override
    public TemplateField getField() {
        return field;
    }

    @Override
    public TemplateViewBlock getParentViewBlock() {
        return block;
    }

    @Override
    public boolean validate() {
        // The required check comes first, then the model's own rules. A loading spinner counts as
        // empty.
        if (getSelectedItem() == null && field.required) {
            setError(R.string.tcombo_err_value);
            return false;
        }
        return model.validateField(this);
    }

    @Override
    public void clearError() {
        setError(null);
    }

    @Override
    public void showError(String message) {
        setError(message);
    }

    @Override
    public void requestUserFocus() {
        requestFocus();
    }

    @Override
    public void setViewVisible(boolean visible) {
        if ((getVisibility() == VISIBLE) != visible) {
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // Counts as visible only while the parent block is visible too.
        return block.isBlockVisible() && getVisibility() == VISIBLE;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    @Override
    public void setUserInteractionEnabled(boolean userInteractionEnabled) {
        setEnabled(userInteractionEnabled);
    }

    @Override
    public void onFieldValueChanged(String oldValue, String newValue) {
        //do nothing
    }


    @Deprecated
    @Override
    public void setItems(List<String> newItems) {
        // Blocks plain string lists so the displayed strings cannot drift away from items.
        // setComboItems and setLoading go through super.setItems instead.
        throw new UnsupportedOperationException("Use setComboItems() instead");
    }

    public void setSelectionKey(String selectionKey){
        this.selectionKey = selectionKey;
    }

    public void setSelectionText(String selectionText){
        this.selectionText = selectionText;
    }


}
