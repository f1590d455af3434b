/*
 * A card expiry input split into a month field (editValue) and a two-digit year field (editValue2)
 * that together read and write an "MM/YY" string. Listeners move focus from month to year once two
 * month digits are typed or Next is pressed. They move it back to the month when delete is pressed
 * in an empty year field. validate compares the entry with the month and year fixed when the class
 * loads, and the error state is mirrored onto the year field and the slash.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;
import ru.fenrivex.physical.ui.widgets.PmEditText;
import ru.cytanex.api.model.TemplateField;

public class TCardExpiryEdit extends TEdit {

    public static final String TYPE = "card_expiry_edit";

    private static final int CURRENT_MONTH;
    private static final int CURRENT_YEAR;
    private static final int MAX_YEAR;

    static {
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, hence the +1, so January is 1.
        CURRENT_MONTH = now.get(Calendar.MONTH) + 1;
        CURRENT_YEAR = now.get(Calendar.YEAR);
        // Accepted expiry years run from the current year to 20 years later.
        MAX_YEAR = CURRENT_YEAR + 20;
    }

    private TextView textSlash;
    private PmEditText editValue2;

    public TCardExpiryEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);

        editValue.setHint("MM");
        editValue.setInputType(InputType.TYPE_CLASS_NUMBER);

        editValue2.setHint("YY");
        editValue2.setInputType(InputType.TYPE_CLASS_NUMBER);

        editValue.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start == 1 catches typing the second digit; count == 2 catches two characters
                // set at once, such as a paste or setText.
                if ((start == 1 && count >= 1) || count == 2) editValue2.requestFocus();
            }
        });

        editValue.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                editValue2.requestFocus();
                return true;
            }
            return false;
        });

        editValue2.setOnKeyListener((v, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // Posting waits until the delete key has been applied, so the length check sees
                // the text after deletion; focus then returns to the end of the month text.
                editValue2.post(() -> {
                    if (editValue2.getText().length() == 0) {
                        editValue.setSelection(editValue.getText().length());
                        editValue.requestFocus();
                    }
                });
            }
            // Returning false leaves the key event unconsumed, so the delete still reaches the
            // field.
            return false;
        });

        editValue2.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (clearErrorOnEdit) setError(null);
            }
        });
    }

    private boolean setNextYearValue(View v) {
        int yValue = CURRENT_YEAR % 100 + 1;
        setCurrentValue(String.format(Locale.ROOT, "%d/%d", CURRENT_MONTH, yValue));
        return true;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup self) {
        // The constructor uses editValue2 right after super(...), so this method must have run by
        // then to set it.
        inflater.inflate(R.layout.partial_card_expiry, self, true);
        editValue2 = findViewById(R.id.edit_value2);
        textSlash = findViewById(R.id.text_slash);
    }

    public void setCurrentValue(int month, int year) {
        // A 0 means the part is empty, so the field is cleared instead of showing "0".
        editValue.setText(month == 0 ? null : String.valueOf(month));
        editValue2.setText(year == 0 ? null : String.valueOf(year));
    }

    public int getMonth() {
        return parse(editValue.getText());
    }

    public int getYear() {
        // Adds 2000 to the typed digits: "27" gives 2027, and an empty field gives 2000.
        return parse(editValue2.getText()) + 2000;
    }

    @Override
    public void setTitle(CharSequence text) {
        getTextTitle().setText(text);
    }

    @Override
    public void setEnabled(boolean value) {
        editValue2.setEnabled(value);
        super.setEnabled(value);
    }

    @Override
    public void setError(CharSequence errorText) {
        super.setError(errorText);

        if (errorText != null) {
            editValue2.setSelected(true);
            textSlash.setSelected(true);
        } else {
            editValue2.setSelected(false);
            textSlash.setSelected(false);
        }
    }

    @Override
    public void setCurrentValue(String value) {
        if (TextUtils.isEmpty(value)) {
            editValue.setText(null);
            editValue2.setText(null);
            return;
        }

        String[] parts = value.split("/");
        // Text without exactly one slash is ignored and leaves both fields unchanged; "7/27" sets
        // month 7 and year 27.
        if (parts.length != 2) return;

        setCurrentValue(parse(parts[0]), parse(parts[1]));
    }

    @Override
    protected void notifyValueChanged(String value) {
        // Listeners get the combined "MM/YY" value rather than the text of whichever field
        // changed.
        super.notifyValueChanged(getValue());
    }

    @Override
    protected void updateTextTitleState(int state) {

    }

    @Override
    protected void updateState() {
        super.updateState();
        // Keeps the title fully opaque whatever alpha the superclass state update set.
        getTextTitle().setAlpha(1);
    }

    @Override
    public boolean validate() {
        int month = getMonth();
        int year = getYear();

        // Worked case with current month 5: month 5 of the current year fails and month 6 passes.
        // Any valid month 20 years ahead passes, while a year 21 years ahead fails.
        boolean ok = month >= 1 && month <= 12 && year >= CURRENT_YEAR && year <= MAX_YEAR && (year > CURRENT_YEAR || month > CURRENT_MONTH);
        if (!ok) showError(getContext().getString(R.string.card_valid_thru_error_date));
        return ok;
    }

    @Override
    public String getPrettyValue() {
        return getValue();
    }

    @Override
    public String getValue() {
        // Year 2007 gives "07", so with month 3 the result is "03/07"; empty fields give "00/00".
        String yearString = String.format(Locale.ROOT, "%02d", getYear() % 100);
        return String.format(Locale.ROOT, "%02d/%02d", getMonth(), Integer.parseInt(yearString));
    }

    private static int parse(CharSequence s) {
        return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
    }
}
