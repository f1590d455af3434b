/*
 * An AppCompatEditText that defaults to multi-line text, lets an optional listener intercept keys
 * before the input method sees them, and keeps the keyboard's action key available.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class PmEditText extends AppCompatEditText {

    private OnKeyPreImeListener keyPreImeListener;

    public interface OnKeyPreImeListener {
        boolean onKeyPreIme(int keyCode, KeyEvent event);
    }

    public PmEditText(Context context) {
        this(context, null);
    }

    public PmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only a default; PmEditField.setInputType replaces it.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
        keyPreImeListener = listener;
    }

    public OnKeyPreImeListener getOnKeyPreImeListener() {
        return keyPreImeListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A listener returning true consumes the key and super is skipped; with no listener, or on
        // false, normal handling runs.
        return (keyPreImeListener != null && keyPreImeListener.onKeyPreIme(keyCode, event))
            || super.onKeyPreIme(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection conn = super.onCreateInputConnection(outAttrs);
        // TextView sets this flag for multi-line input; clearing it lets the keyboard show its
        // action key instead of only a newline.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return conn;
    }
}
