/*
 * A form input widget that stacks a title, an editable value, a hint, an error line, a sub-text
 * counter, an optional icon and a row of extra buttons around a PmEditText, all inflated into this
 * RelativeLayout. The constructor inflates the layouts, binds the views, applies any XML
 * attributes through the public setters, then attaches a text watcher and syncs the display with
 * updateState. Each edit flows through MyWatcher: it may clear the error, reformat the text
 * through an optional TextFormatter, update the length counter and the title fade, and finally
 * pass the cleaned string to each registered listener. The visibilityFlags bit mask decides which
 * of the hint, error, sub text and icon are shown, and setError, setMaxLength and updateSubText
 * consult it again later.
 */
package ru.fenrivex.physical.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;
import ru.fenrivex.physical.ui.utils.formatters.TextFormatter;

import spike.utils.LoremIpsum;
import spike.utils.ResUtils;

/**
 * Implements PmWidget for String values; getCurrentValue and the listeners see the
 * formatter-cleaned text, which need not match what is displayed.
 */
public class PmEditField extends RelativeLayout implements PmWidget<String> {
    /**
     * Widget-level input type codes accepted by setInputType and the XML input type attribute;
     * they are not Android InputType values, and setInputType maps them onto those.
     */
    public static final int INPUT_TYPE_TEXT = 0;
    public static final int INPUT_TYPE_PASSWORD = 1;
    public static final int INPUT_TYPE_NUMBER = 2;

    /**
     * Counter shown in the sub text as typed length over limit, e.g. 3 characters with a limit of
     * 6 gives "3/6".
     */
    protected static final String FORMAT_COUNTER = "%d/%d";

    /**
     * Current length limit; -1 means no filter and no counter text.
     */
    protected int maxLength = -1;

    /**
     * Width and height of each square custom button in dp, converted to pixels in addCustomButton.
     */
    public static final int CUSTOM_BUTTON_SIZE_DIP = 32;

    /**
     * Restricts setInputType arguments to the three constants for lint checks; source retention,
     * so nothing of it exists at runtime.
     */
    @IntDef({INPUT_TYPE_TEXT, INPUT_TYPE_PASSWORD, INPUT_TYPE_NUMBER})
    @Retention(RetentionPolicy.SOURCE)
    private @interface EditInputType {
    }

    /**
     * Container that inflateLayout fills with the value row; subclasses can supply a different row
     * layout.
     */
    @BindView(R.id.layout_holder)
    ViewGroup layoutHolder;

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.text_error)
    TextView textError;
    @BindView(R.id.text_sub)
    TextView textSub;
    @BindView(R.id.text_characters_left)
    TextView textCharactersLeft;

    @BindView(R.id.custom_buttons)
    ViewGroup customButtons;

    /**
     * Plain fields found by id rather than bound, so a subclass row layout can supply them; both
     * ids must exist or the constructor fails at its first use of them.
     */
    protected ImageView imageIcon;
    protected PmEditText editValue;

    /**
     * Listeners are called in insertion order on each edit.
     */
    protected final List<ValueChangeListener<String>> valueChangeListeners = new ArrayList<>();
    /**
     * Bit mask read by setVisibilityFlags, setError, setMaxLength and updateSubText.
     */
    protected int visibilityFlags;
    /**
     * When true, every text change calls setError(null) before the listeners run.
     */
    protected boolean clearErrorOnEdit = true;
    /**
     * Remembers that setError hid a visible sub text, so clearing the error shows it again.
     */
    private boolean subTextHiddenByError = false;

    protected final MyWatcher textWatcher;

    /**
     * Alpha animators on the title; updateTextTitleState cancels the opposite one before starting
     * either, so the two do not run together.
     */
    protected final ObjectAnimator titleAnimFadeOut;
    protected final ObjectAnimator titleAnimFadeIn;

    /**
     * Re-entry guard, set while MyWatcher.format writes the formatted text back, so the nested
     * afterTextChanged returns at once.
     */
    protected boolean ignore = false;

    /**
     * Optional; when set, edits are reformatted in place and getCurrentValue and listeners receive
     * its cleaned text.
     */
    protected TextFormatter textFormatter;

    public PmEditField(Context context) {
        this(context, null);
    }

    public PmEditField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PmEditField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the outer layout to this view; it must come before ButterKnife.bind, which
        // looks up the annotated views inside it.
        inflater.inflate(getLayout(), this, true);
        ButterKnife.bind(this);

        // Must precede the lookups below, which search the row layout just added.
        inflateLayout(inflater, layoutHolder);

        imageIcon = findViewById(R.id.image_icon);
        editValue = findViewById(R.id.edit_value);

        //set default color if it isn't set using a style atr
        ColorStateList textColor = getResources().getColorStateList(R.color.default_edit_state_color);

        // error, hint and icon
        setVisibilityFlags(11);

        // getIndexCount and getIndex cover only attributes actually supplied by XML or style, so
        // each setter below runs only for a value that is present; absent ones keep the defaults
        // already applied.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PmEditField);
        try {
            final int indexCount = ta.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                switch (ta.getIndex(i)) {
                    case 0:
                        setEnabled(ta.getBoolean(0, true));
                        break;
                    case 1:
                        setHint(ta.getString(1));
                        break;
                    case 2:
                        setIcon(ta.getDrawable(2));
                        break;
                    case 3:
                        setIconEnabled(ta.getBoolean(3, true));
                        break;
                    case 4:
                        setInputType(ta.getInt(4, INPUT_TYPE_TEXT));
                        break;
                    case 5:
                        setMaxLength(ta.getInt(5, -1));
                        break;
                    case 6:
                        setCurrentValue(ta.getString(6));
                        break;
                    case 7:
                        setTitle(ta.getString(7));
                        break;
                    case 8:
                        // Replaces the mask set above.
                        setVisibilityFlags(ta.getInt(8, 7));
                        break;
                    case 9:
                        // Only recorded here and applied after the loop, so the default color list
                        // is used when this attribute is absent.
                        textColor = ta.getColorStateList(9);
                        break;
                }
            }
        } finally {
            // Returns the typed array for reuse; required after obtainStyledAttributes, hence the
            // finally.
            ta.recycle();
        }

        editValue.setTextColor(textColor);

        // Uses the title text as the in-field hint unless a hint is already present, for example
        // from setTitle.
        if (editValue.getHint() == null) editValue.setHint(textTitle.getText());

        // Keeps the icon's selected state in step with the edit's focus.
        editValue.setOnFocusChangeListener((v, hasFocus) -> updateIcon(hasFocus));

        // Attached only after the attribute setters, so an initial value from XML neither notifies
        // listeners nor gets formatted.
        textWatcher = new MyWatcher();
        editValue.addTextChangedListener(textWatcher);

        // Tapping the icon moves focus into the edit.
        imageIcon.setOnClickListener(v -> editValue.requestFocus());

        titleAnimFadeOut = ObjectAnimator.ofFloat(textTitle, "alpha", 1f, 0f);
        titleAnimFadeIn = ObjectAnimator.ofFloat(textTitle, "alpha", 0f, 1f);

        // Sets the title alpha, counter and icon state once for whatever value the attributes
        // left.
        updateState();
    }

    private boolean fillRandomValue(View view) {
        int inputType = editValue.getInputType();

        if (inputType == InputType.TYPE_CLASS_PHONE) {
            setCurrentValue(String.valueOf(79000000000L + Math.abs(new Random().nextLong()) % 1000000000));
            return true;
        }

        if ((inputType & InputType.TYPE_CLASS_NUMBER) > 0) {
            if (maxLength == 6) {
                setCurrentValue("123456");
            } else if ((inputType & InputType.TYPE_NUMBER_FLAG_DECIMAL) > 0) {
                setCurrentValue(String.valueOf(new Random().nextDouble() * 1000));
            } else {
                setCurrentValue(String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
            }
            return true;
        }

        if ((inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) > 0) {
            setCurrentValue("123456");
            return true;
        }

        setCurrentValue(new LoremIpsum().setWordCount(1, 5).toString());
        return true;
    }

    /**
     * Outer layout; an override must contain every view id bound by PmEditField_ViewBinding,
     * otherwise binding throws.
     */
    protected int getLayout() {
        return R.layout.widget_edit_field;
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        inflater.inflate(R.layout.partial_edit_field, viewGroup, true);
    }

    public void setTextFormatter(TextFormatter formatter) {
        textFormatter = formatter;
    }

    /**
     * setText runs the watcher first, so listeners and any formatter see this value; the title
     * alpha is then set directly, and a non-empty value puts the cursor at its end.
     */
    @Override
    public void setCurrentValue(String currentValue) {
        editValue.setText(currentValue);
        if (TextUtils.isEmpty(currentValue)) {
            textTitle.setAlpha(0);
        } else {
            textTitle.setAlpha(1);
            editValue.setSelection(editValue.length());
        }
    }

    /**
     * Null or empty text gives ""; with a formatter it returns the clean result for the current
     * text with position 0, otherwise the raw text.
     */
    @Override
    public String getCurrentValue() {
        Editable editable = editValue.getText();
        if (editable == null || editable.length() == 0) return "";

        if (textFormatter != null) {
            return textFormatter.clean(editable.toString(), 0).getFormatted();
        }

        return editable.toString();
    }

    /**
     * The title also becomes the edit's own hint, shown as a placeholder while the field is empty.
     */
    @Override
    public void setTitle(CharSequence title) {
        textTitle.setText(title);
        editValue.setHint(title);
    }

    public void setTitle(int titleResId) {
        setTitle(getContext().getString(titleResId));
    }

    /**
     * Sets the helper line below the field, not the edit's own hint.
     */
    @Override
    public void setHint(CharSequence hint) {
        textHint.setText(hint);
    }

    public void setHint(int textResId) {
        setHint(getContext().getString(textResId));
    }

    /**
     * Non-null text shows the error in place of the hint and sub text and puts textSub and the
     * edit into the selected state; null undoes all of that.
     */
    @Override
    public void setError(CharSequence errorText) {
        if (errorText != null) {
            textSub.setSelected(true);
            editValue.setSelected(true);
            textError.setText(errorText);
            textError.setVisibility(VISIBLE);
            textHint.setVisibility(GONE);
            // Recorded only when the sub text was really visible, so clearing the error reveals
            // only a sub text that an error call hid.
            if (textSub.getVisibility() == VISIBLE) subTextHiddenByError = true;
            textSub.setVisibility(GONE);
        } else {
            textSub.setSelected(false);
            editValue.setSelected(false);
            textError.setText("");
            textError.setVisibility(GONE);
            if (subTextHiddenByError) {
                subTextHiddenByError = false;
                textSub.setVisibility(VISIBLE);
            }
            // The hint returns only when its flag is set and no visible non-empty sub text is
            // shown; e.g. a shown counter "3/6" keeps the hint gone.
            if ((visibilityFlags & FLAG_HINT_VISIBLE) > 0) {
                boolean hide = !TextUtils.isEmpty(textSub.getText()) && textSub.getVisibility() == VISIBLE;
                textHint.setVisibility(hide ? GONE : VISIBLE);
            } else {
                textHint.setVisibility(GONE);
            }
        }
    }

    public void setError(int errorTextResId) {
        // Resource id 0 clears the error instead of being looked up.
        if (errorTextResId == 0) {
            setError(null);
        } else {
            setError(getContext().getString(errorTextResId));
        }
    }

    @Override
    public void setIcon(Drawable icon) {
        imageIcon.setImageDrawable(icon);
    }

    public void setIcon(int iconResId) {
        setIcon(ContextCompat.getDrawable(getContext(), iconResId));
    }

    @Override
    public void setSubText(CharSequence subText) {
        // Forces the sub text visible regardless of visibilityFlags.
        textSub.setVisibility(VISIBLE);
        textSub.setText(subText);
    }

    public void setSubText(int subTextResId) {
        setSubText(getContext().getString(subTextResId));
    }

    @Override
    public void addValueChangedListener(ValueChangeListener<String> listener) {
        // indexOf compares with equals, so an equal listener is registered at most once.
        if (valueChangeListeners.indexOf(listener) == -1) valueChangeListeners.add(listener);
    }

    /**
     * Registers a listener showing limit minus the current length; e.g. limit 10 and an
     * 11-character value shows -1 in red, 10 characters shows 0 in green. Unlike setMaxLength it
     * adds no filter, so input is never blocked.
     */
    public void addCharactersLeftObserver(final int limit) {
        addValueChangedListener(newValue -> {
            if (newValue != null) {
                textCharactersLeft.setVisibility(VISIBLE);
                int length = limit - newValue.length();
                textCharactersLeft.setText(getContext().getString(R.string.characters_left, String.valueOf(length)));
                textCharactersLeft.setTextColor(length < 0 ? Color.RED : Color.GREEN);
            } else {
                textCharactersLeft.setVisibility(GONE);
            }
        });
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<String> listener) {
        // Removes one matching entry; a listener not in the list is ignored.
        valueChangeListeners.remove(listener);
    }

    /**
     * @param maxLength limit length for edit value, disabled if = -1
     */
    public void setMaxLength(int maxLength) {
        // Only a change does anything; passing the current limit again leaves filters and the sub
        // text untouched.
        if (maxLength != this.maxLength) {
            this.maxLength = maxLength;
            if (maxLength == -1) {
                // Replaces all filters with none, dropping any other filter set on the edit as
                // well.
                editValue.setFilters(new InputFilter[0]);
                // The counter disappears with the sub text; its old text stays, because
                // updateSubText writes nothing while the limit is -1.
                if ((visibilityFlags & FLAG_SUB_VISIBLE) > 0) textSub.setVisibility(GONE);
            } else {
                // The LengthFilter blocks input past the limit; e.g. with 6 a seventh character is
                // rejected.
                editValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
                if (textSub.getVisibility() != VISIBLE && (visibilityFlags & FLAG_SUB_VISIBLE) > 0) {
                    textSub.setVisibility(VISIBLE);
                }
            }

            // Refreshes the counter for the current text, e.g. "3/6" after setting 6 with three
            // characters present.
            updateSubText(getCurrentValue().length());
        }
    }

    // bits: 1 - error, 2 - hint, 4 - sub text, 8 - icon
    @Override
    public void setVisibilityFlags(int visibilityMask) {
        // Each bit sets its view's visibility directly, overriding earlier setError or setSubText
        // choices; the icon goes through setIconEnabled so the label margins follow.
        visibilityFlags = visibilityMask;

        textHint.setVisibility((visibilityFlags & FLAG_HINT_VISIBLE) > 0 ? VISIBLE : GONE);
        textError.setVisibility((visibilityFlags & FLAG_ERROR_VISIBLE) > 0 ? VISIBLE : GONE);
        textSub.setVisibility((visibilityFlags & FLAG_SUB_VISIBLE) > 0 ? VISIBLE : GONE);
        setIconEnabled((visibilityFlags & FLAG_ICON_VISIBLE) > 0);
    }

    /**
     * @param inputType {@link #INPUT_TYPE_TEXT}, {@link #INPUT_TYPE_PASSWORD} or {@link #INPUT_TYPE_NUMBER}
     */
    public void setInputType(@EditInputType int inputType) {
        // Replaces the whole Android input type, including the multi-line default from PmEditText;
        // unknown codes fall back to plain text.
        switch (inputType) {
            case INPUT_TYPE_TEXT:
                editValue.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case INPUT_TYPE_NUMBER:
                editValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case INPUT_TYPE_PASSWORD:
                editValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                editValue.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    public void setClearErrorOnEdit(boolean clearErrorOnEdit) {
        this.clearErrorOnEdit = clearErrorOnEdit;
    }

    public PmEditText getEditText() {
        return editValue;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public TextView getTextHint() {
        return textHint;
    }

    public ImageView getImageIcon() {
        return imageIcon;
    }

    public TextView getTextTitle() {
        return textTitle;
    }

    public TextView getTextError() {
        return textError;
    }

    public TextView getTextSub() {
        return textSub;
    }

    /**
     * Index -1 appends the button at the end of the row.
     */
    public void addCustomButton(final View button) {
        addCustomButton(button, -1);
    }

    public void addCustomButton(final View button, final int index) {
        // Square of CUSTOM_BUTTON_SIZE_DIP converted to pixels for the screen density, centred in
        // the row.
        int size = ResUtils.dp2px(getContext(), CUSTOM_BUTTON_SIZE_DIP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;

        addCustomButton(button, index, params);
    }

    public void addCustomButton(final View button, LinearLayout.LayoutParams params) {
        addCustomButton(button, -1, params);
    }

    public void addCustomButton(final View button, int index, LinearLayout.LayoutParams params) {
        // index must be -1 or between 0 and the current child count, as ViewGroup.addView
        // requires.
        customButtons.addView(button, index, params);
    }

    public void setCustomButtonVisibility(int index, boolean visible) {
        // index counts all children of the row in add order; out of range, getChildAt returns null
        // and this call throws.
        customButtons.getChildAt(index).setVisibility(visible ? VISIBLE : GONE);
    }

    public int getCustomButtonCount() {
        return customButtons.getChildCount();
    }

    public void setIconEnabled(boolean enabled) {
        // Acts only when the icon's visibility must change, so repeated calls do not reapply
        // margins.
        if ((imageIcon.getVisibility() == VISIBLE) != enabled) {
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.edit_field_icon_margin);
            imageIcon.setVisibility(enabled ? VISIBLE : GONE);

            // Title, error and hint shift right by the icon margin while the icon shows and back
            // to 0 when hidden; their layout params must be RelativeLayout params for these casts.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)textTitle.getLayoutParams();
            lp.leftMargin = enabled ? margin : 0;
            textTitle.setLayoutParams(lp);

            lp = (RelativeLayout.LayoutParams)textError.getLayoutParams();
            lp.leftMargin = enabled ? margin : 0;
            textError.setLayoutParams(lp);

            lp = (RelativeLayout.LayoutParams)textHint.getLayoutParams();
            lp.leftMargin = enabled ? margin : 0;
            textHint.setLayoutParams(lp);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disables focusing as well as input, and drops focus if held, so a disabled field cannot
        // stay focused.
        editValue.setEnabled(enabled);
        editValue.setFocusable(enabled);
        editValue.setFocusableInTouchMode(enabled);

        if (!enabled) editValue.clearFocus();

        super.setEnabled(enabled);
    }

    protected void updateSubText(final int textLength) {
        // Writes the counter only while a limit exists and the sub-text flag is set; otherwise the
        // sub text keeps its text, for example one from setSubText.
        if (maxLength != -1 && (visibilityFlags & FLAG_SUB_VISIBLE) > 0) {
            // Locale.ROOT keeps ASCII digits whatever the device locale.
            String text = String.format(Locale.ROOT, FORMAT_COUNTER, textLength, maxLength);
            textSub.setText(text);
        }
    }

    protected void updateIcon(final boolean hasFocus) {
        // Mirrors focus into the icon's selected state.
        imageIcon.setSelected(hasFocus);
    }

    protected void updateState() {
        // Sets the title alpha without animation, unlike the edit path.
        String currentValue = getCurrentValue();
        int textLength = currentValue.length();

        if (textLength == 0) {
            textTitle.setAlpha(0);
        } else {
            textTitle.setAlpha(1);
        }

        updateSubText(textLength);
        updateIcon(editValue.hasFocus());
    }

    protected void notifyValueChanged(String value) {
        // The loop re-reads size on each pass, so a listener added during dispatch is also called
        // in the same pass.
        for (int i = 0; i < valueChangeListeners.size(); i++) {
            valueChangeListeners.get(i).onValueChanged(value);
        }
    }

    /**
     * Fades from the current alpha, so a reversal mid-animation does not jump; e.g. typing the
     * first character while a fade-out is at 0.4 cancels it and fades in from 0.4 to 1. Nothing
     * starts when alpha already equals the target.
     */
    protected void updateTextTitleState(int length) {
        float alpha = textTitle.getAlpha();

        if (length == 0) {
            if (titleAnimFadeIn.isRunning()) titleAnimFadeIn.cancel();
            if (!titleAnimFadeOut.isRunning() && alpha > 0) {
                titleAnimFadeOut.setFloatValues(alpha, 0);
                titleAnimFadeOut.start();
            }
        } else {
            if (titleAnimFadeOut.isRunning()) titleAnimFadeOut.cancel();
            if (!titleAnimFadeIn.isRunning() && alpha < 1) {
                titleAnimFadeIn.setFloatValues(alpha, 1);
                titleAnimFadeIn.start();
            }
        }
    }

    @Override
    public void setValueColor(int color) {
        editValue.setTextColor(color);
    }

    /**
     * Inner class, so it reads the widget's ignore flag, formatter and clearErrorOnEdit; one
     * instance is created in the constructor and attached to editValue.
     */
    public class MyWatcher extends TextWatcherAdapter {

        protected MyWatcher() {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // True only during format's own setText, whose nested callback must neither reformat
            // nor notify.
            if (ignore) {
                return;
            }

            // Runs first, so an error shown for the last value disappears as soon as the text
            // changes.
            if (clearErrorOnEdit) setError(null);

            final String clearValue;
            if (s == null) {
                clearValue = "";
            } else if (textFormatter != null) {
                String original = s.toString();

                // Rewrites the edit in place; the length and listener value below come from the
                // text as it was before formatting.
                format(original);

                // Same clean call as getCurrentValue, here applied to the pre-format string.
                TextFormatter.Result cleaned = textFormatter.clean(original, 0);

                clearValue = cleaned.getFormatted();
            } else {
                clearValue = s.toString();
            }

            // The counter and title use the cleaned length, which can differ from the displayed
            // length when a formatter is set.
            int length = clearValue.length();

            updateSubText(length);
            updateTextTitleState(length);
            // Listeners run last, after the widget's own display is updated.
            notifyValueChanged(clearValue);
        }

        private void format(String original) {
            // Empty text is left unformatted; the guard is still reset.
            if (original.isEmpty()) {
                ignore = false;
                return;
            }

            ignore = true;

            // setText resets the cursor, so the formatter's selection start is applied right after
            // it.
            TextFormatter.Result result = textFormatter.format(original, editValue.getSelectionStart());
            editValue.setText(result.getFormatted());
            editValue.setSelection(result.getSelectionStart());

            // Cleared again so the next real edit is handled.
            ignore = false;
        }
    }
}
