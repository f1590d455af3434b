/*
 * Builds an AlertDialog that asks for one line of text. Builder creates a padded LinearLayout
 * holding a single AppCompatEditText as the dialog's view, and its chained setters configure
 * either the wrapped AlertDialog.Builder or that edit; build creates the dialog without showing
 * it. On the positive button the trimmed text goes to a Listener together with the dialog.
 * PmEditTextDialog itself only groups these types and cannot be instantiated.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import ru.fenrivex.physical.R;

public final class PmEditTextDialog {
    /**
     * Throws even when reached through reflection, so only the nested types are usable.
     */
    private PmEditTextDialog() {
        throw new AssertionError();
    }

    public interface Listener {
        void onCommit(DialogInterface dialog, String text);
    }

    public static class Builder {
        /**
         * Shared empty filter array used when setMaxLength turns the limit off.
         */
        private static final InputFilter[] INPUT_FILTERS_EMPTY = new InputFilter[0];

        private final AlertDialog.Builder builder;
        private final Context context;

        private final EditText editText;
        private final LinearLayout layout;

        public interface SetupAction {
            void setup(EditText editText);
        }

        /**
         * Defaults: text selected on focus, sentences capitalised, one line, and a 50-character
         * limit until setMaxLength changes it.
         */
        public Builder(Context context) {
            this.context = context;

            this.builder = new AlertDialog.Builder(context, R.style.Pervomay_AlertDialog);
            layout = new LinearLayout(context);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.screen_default_padding);
            layout.setPadding(padding, padding, padding, padding);
            editText = new AppCompatEditText(context);
            editText.setSelectAllOnFocus(true);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            editText.setMaxLines(1);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            // Fills the padded layout's width, with the height of its content.
            layout.addView(editText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.builder.setView(layout);
        }

        public Builder setTitle(int title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setHint(int hint) {
            editText.setHint(hint);
            return this;
        }

        public Builder setMessage(int message) {
            // getText keeps any styling of the string resource.
            return setMessage(context.getText(message));
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setText(int text) {
            return setText(context.getText(text));
        }

        public Builder setText(CharSequence text) {
            editText.setText(text);
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            // Zero or negative removes every filter, including the 50-character default; e.g. 120
            // replaces it with a 120-character limit.
            if (maxLength <= 0) {
                editText.setFilters(INPUT_FILTERS_EMPTY);
            } else {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            return this;
        }

        public Builder setPositiveButton(int text, final Listener listener) {
            return setPositiveButton(context.getText(text), listener);
        }

        public Builder setPositiveButton(CharSequence text, final Listener listener) {
            // The text is read only when the button is clicked, so changes made after building are
            // included; surrounding whitespace is trimmed, e.g. "  text " arrives as "text". A
            // null listener is allowed and the click still closes the dialog.
            builder.setPositiveButton(text, (dialog, which) -> {
                String value = editText.getText().toString();
                value = value.trim();
                if (listener != null) listener.onCommit(dialog, value);
            });
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(text), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Hands the edit to the caller for any setting not covered above; a null action throws
         * NullPointerException.
         */
        public Builder setupEditText(SetupAction setupAction) {
            setupAction.setup(editText);
            return this;
        }

        public AlertDialog build() {
            return builder.create();
        }
    }
}
