/*
 * Template field for choosing several items. A searchable TCombo picks one item at a time, and
 * each pick is added as a SelectableSpinnerRow below it unless a row with the same value already
 * exists. After each change the combo is reset to no selection. The field's value is the row item
 * values joined with ';' in row order, and the default value is parsed the same way to build the
 * starting rows. Deleting a row needs confirmation in a dialog. Error display, focus and external
 * setValue calls are ignored.
 */
package ru.fenrivex.physical.templates.views.selectablespinner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.model.TemplateControl.Item;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class TSelectableSpinner extends LinearLayout
        implements
        SelectableSpinnerRow.Callback,
        TemplateView,
        PmWidget.ValueChangeListener<String> {

    public static final String TYPE = "selectable_spinner";

    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;
    private final TemplateModel.ValueUpdater mUpdater;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.container)
    ViewGroup rowsContainer;

    /**
     * The combo is built in code rather than bound from the layout; it uses the same model, block
     * and field as this view and is placed inside R.id.layout.
     */
    TCombo spinner;

    public TSelectableSpinner(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
        // The layout must be inflated before bind so that label and container can be found.
        LayoutInflater.from(context).inflate(R.layout.template_selectable_spinner_rows, this, true);
        ButterKnife.bind(this);

        spinner = new TCombo(context, model, block, field);
        spinner.setSearchMode(true);
        spinner.setIconEnabled(false);

        ((ViewGroup) findViewById(R.id.layout)).addView(spinner);
        mUpdater = new TemplateModel.ValueUpdater(this);

        label.setText(field.label);
        spinner.setTitle(field.hint);
        // The example text replaces the "not selected" text only when it is non-empty.
        if (!TextUtils.isEmpty(field.example))
            spinner.setTextNotSelected(field.example);
    }

    public boolean validate() {
        boolean noError = true;

        // Every row is checked rather than stopping at the first failure, and the result is true
        // when no row fails.
        for (int i = 0; i < rowsContainer.getChildCount(); i++) {
            if (!((SelectableSpinnerRow) rowsContainer.getChildAt(i)).validate())
                noError = false;
        }
        return noError;
    }

    @Override
    public boolean isViewVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setupInitialValues() {
        spinner.setupInitialValues();
        spinner.setTitle(field.hint);
        spinner.setHint(null);
        // The listener is registered only after the combo has been set up and titled.
        spinner.addValueChangedListener(this);
        String defaultValue = model.getFieldDefaultValue(field);
        // With an empty default, no rows are created and the trailing reset is skipped.
        if (TextUtils.isEmpty(defaultValue))
            return;

        // default value is a ';'-separated list of item values
        I<Item> itemStream = I.of(field.control.items);
        // For example, the default "a;c;x" with items a, b and c gives rows a and c in that order,
        // and x is skipped. Unlike a pick from the combo, "a;a" gives two rows, because there is
        // no duplicate check here.
        for (String itemValue : defaultValue.split(";")) {
            Item item = itemStream.first(it -> Objects.equals(it.value, itemValue));
            if (item != null) {
                addRow(item);
            }
        }
        // Passing -1 to setCurrentValue leaves the combo with nothing selected.
        spinner.setCurrentValue(-1);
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
    public View getView() {
        return this;
    }

    @Override
    public TemplateViewBlock getParentViewBlock() {
        return block;
    }

    private void addRow(Item item) {
        if (item == null)
            return;

        SelectableSpinnerRow row = new SelectableSpinnerRow(getContext());
        row.setCallback(this);
        row.setValue(item);
        rowsContainer.addView(row);
        // The combo is reset after each added row so the next pick starts from "nothing selected".
        spinner.setCurrentValue(-1);
    }

    @Override
    public String getValue() {
        // Rows a and c give "a;c", and no rows give an empty string.
        List<Item> rows = getRows();
        List<String> ids = new ArrayList<>();

        for (Item row : rows) {
            ids.add(row.value);
        }

        return TextUtils.join(";", ids);
    }

    @Override
    public String getPrettyValue() {
        // Each description is followed by a blank line, so rows A and C give "A\n\nC\n\n", and no
        // rows give an empty string.
        List<Item> rows = getRows();
        StringBuilder sb = new StringBuilder();

        for (Item row : rows) {
            sb.append(row.description).append("\n\n");
        }

        return sb.toString();
    }

    private List<Item> getRows() {
        List<Item> rows = new ArrayList<>();

        // Every child of the container is cast to SelectableSpinnerRow, so nothing else may be
        // added to it.
        for (int i = 0; i < rowsContainer.getChildCount(); i++) {
            rows.add(((SelectableSpinnerRow) rowsContainer.getChildAt(i)).getValue());
        }
        return rows;
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        for (int i = 0; i < rowsContainer.getChildCount(); i++) {
            ((SelectableSpinnerRow) rowsContainer.getChildAt(i)).setUserInteractionEnabled(enabled);
        }
        // When disabled, the combo is hidden, so no rows can be added and, through the rows, none
        // removed.
        spinner.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void removeRow(SelectableSpinnerRow row) {
        // The row is removed only when OK is pressed. The message shows an empty description if
        // the row has no value.
        new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.selectable_spinner_delete_question_title)
                .setMessage(
                        getContext().getString(R.string.selectable_spinner_delete_question,
                                row.getValue() == null ? "" : row.getValue().description))
                .setPositiveButton(getContext().getString(R.string.ok),
                        (dialog, which) -> {
                            // The check for children guards the remove call, and the combo is
                            // reset after the row goes.
                            if (rowsContainer.getChildCount() > 0) {
                                rowsContainer.removeView(row);
                                spinner.setCurrentValue(-1);
                            }
                        })
                .setNegativeButton(R.string.cancel, null).create().show();
    }

    @Override
    public void onValueChanged(String value) {
        // The passed string is ignored and the selected item is read from the combo. A null item
        // means nothing is selected, and nothing happens.
        Item item = spinner.getSelectedItem();
        if (item == null)
            return;

        // Duplicates are matched by item value: picking an item already listed only resets the
        // combo.
        boolean contains = I.of(getRows())
                .contains(it -> Objects.equals(it.value, item.value));

        if (!contains) {
            addRow(item);
        }

        spinner.setCurrentValue(-1);
    }

    @Override
    public boolean isUserInteractionEnabled() {
        // This returns false whatever setUserInteractionEnabled last set.
        return false;
    }

    @Override
    public void clearError() {
    }

    @Override
    public void showError(String description) {
    }

    @Override
    public void setValue(String value) {
        // Not editable view
    }

    @Override
    public void onFieldValueChanged(String fieldId, String fieldValue) {
        // Do nothing
    }

    @Override
    public void requestUserFocus() {
        // Do nothing
    }
}
