/*
 * Shared contract for the form widgets: title, hint, error, icon, sub-text, a current value with
 * change listeners, and bit flags for visible parts.
 */
package ru.fenrivex.physical.ui.widgets;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface PmWidget<T> {

    @IntDef(flag = true, value = {
            FLAG_HINT_VISIBLE,
            FLAG_ERROR_VISIBLE,
            FLAG_ICON_VISIBLE,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface VisibilityFlags {
    }

    /**
     * Bit values: error 1, hint 2, sub-text 4, icon 8; they can be combined with OR.
     */
    int
            FLAG_HINT_VISIBLE = 1 << 1,
            FLAG_ERROR_VISIBLE = 1 << 0,
            FLAG_SUB_VISIBLE = 1 << 2,
            FLAG_ICON_VISIBLE = 1 << 3;

    /**
     * Equals 7: hint, error and sub-text visible, icon not included.
     */
    int DEFAULT_VISIBILITY_FLAGS = FLAG_HINT_VISIBLE | FLAG_ERROR_VISIBLE | FLAG_SUB_VISIBLE;

    interface ValueChangeListener<T> {
        void onValueChanged(T newValue);
    }

    /**
     * A value-change listener that matches each new string against a pattern and passes the result
     * to onValidate.
     */
    abstract class RegexValidator implements ValueChangeListener<String> {

        private final Pattern pattern;

        public RegexValidator(String expression) {
            this(Pattern.compile(expression));
        }

        public RegexValidator(Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public void onValueChanged(String newValue) {
            // A null value is matched as an empty string, and matches() requires the whole string
            // to fit the pattern.
            Matcher matcher = pattern.matcher(newValue == null ? "" : newValue);
            onValidate(matcher, matcher.matches());
        }

        protected abstract void onValidate(Matcher matcher, boolean matches);
    }


    void setTitle(CharSequence title);

    void setHint(CharSequence hint);

    void setError(CharSequence error);

    void setIcon(Drawable icon);

    void setSubText(CharSequence subText);

    void addValueChangedListener(ValueChangeListener<T> listener);

    void removeValueChangedListener(ValueChangeListener<T> listener);

    void setCurrentValue(T value);

    T getCurrentValue();

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setVisibilityFlags(@VisibilityFlags int flags);

    /**
     * Empty by default, so widgets without a value color need no override.
     */
    default void setValueColor(@ColorInt int textColor) {
    }
}
