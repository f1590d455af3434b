/*
 * Amount input field for templates. The typed text is cleaned back to a number, clamped to lower
 * and upper bounds, and cut to a fixed number of decimal places. It is shown as a plain number
 * while focused, and grouped with a currency suffix otherwise. setCurrentValue parses text and
 * hands a double to setValue, which formats it. The currency, asset field, bound and scale setters
 * all re-run setCurrentValue, so the display follows the new settings at once. The suffix comes
 * either from a fixed currency code or from the asset picker named by assetFieldName, and
 * onFieldValueChanged reformats the field when that picker's field changes.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.utils.formatters.AmountFormatter;
import ru.fenrivex.physical.ui.utils.formatters.NumberFormatter;
import ru.fenrivex.physical.ui.utils.formatters.TextFormatter;
import ru.cytanex.api.model.TemplateField;

/**
 * Поле ввода суммы
 */
public class TAmount extends TEdit implements IBounds {

    /**
     * Type key for this amount field.
     */
    public static final String TYPE = "amount_edit";

    @Inject
    InputMethodManager imm;

    /**
     * Default bounds allow any non-negative amount. A negative input such as -5 is clamped up to
     * 0.
     */
    private static final BigDecimal VALUE_DEFAULT_LOWER_BOUND = BigDecimal.ZERO;
    /**
     * BigDecimal.valueOf(Double.MAX_VALUE) carries a large negative scale, which is one reason
     * setValue sets the scale again after clamping.
     */
    private static final BigDecimal VALUE_DEFAULT_UPPER_BOUND = BigDecimal.valueOf(Double.MAX_VALUE);
    private static final int DEFAULT_SCALE = 2;

    /**
     * The default source of the currency suffix. setCurrency and setAssetFieldName each clear the
     * other, so at most one of the two sources is active.
     */
    private String assetFieldName = "payer.account";
    private String currency = null;
    private int scale = DEFAULT_SCALE;
    /**
     * When true, empty input stays empty and getAmount returns null. When false, empty input
     * becomes 0 and getAmount returns 0.0.
     */
    private boolean nullable = false;
    private BigDecimal lowerBound = VALUE_DEFAULT_LOWER_BOUND;
    private BigDecimal upperBound = VALUE_DEFAULT_UPPER_BOUND;

    private AmountFormatter amountFormatter;

    public TAmount(Context context, final TemplateModel model, final TemplateViewBlock block, final TemplateField templateField) {
        super(context, model, block, templateField);
        App.injector().inject(this);

        amountFormatter = new AmountFormatter();
        // The initial mask has two fractional places, matching DEFAULT_SCALE. setScale rebuilds it
        // for any other scale.
        setTextFormatter(new NumberFormatter("XXX XXX XXX XXX XXX XXX XXX XXX XXX.XX"));

        // With select-all on focus, typing replaces the whole amount instead of inserting into the
        // formatted text.
        editValue.setSelectAllOnFocus(true);
        // Задаем поведение при изменении фокуса
        editValue.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus gained: show the keyboard, run the text watcher to reformat the text for
            // editing, then select it all. Focus lost: reparse non-empty text so setValue adds
            // grouping and the currency. Empty text is left empty even when nullable is false.
            updateIcon(hasFocus);

            Editable text = editValue.getText();
            if(hasFocus){
                imm.showSoftInput(editValue,0);
                //форматируем с учетом выбранной валюты
                textWatcher.afterTextChanged(text);
                editValue.selectAll();
            }else{
                clearFocus();
                if((text != null ? text.length() : 0) != 0) {
                    setCurrentValue(text.toString());
                }
            }
        });

        setIcon(R.drawable.ic_field_amount);

        // Задаем поведение при нажатии BACK на поле ввода
        editValue.setOnKeyPreImeListener((keyCode, event) -> {
            // BACK while focused drops focus, so the focus-loss handling above formats the value.
            // Returning false lets the key event go on to the keyboard, which closes it.
            if (TAmount.this.hasFocus() && keyCode == KeyEvent.KEYCODE_BACK) {
                clearFocus();
            }
            return false;
        });

        // Задаем поведение при нажатии кнопки done на клавиатуре
        editValue.setOnEditorActionListener((v, keyCode, event) -> {
            // DONE and NEXT both end editing, but only DONE hides the keyboard. Returning false
            // keeps the editor's default action handling.
            if (keyCode == EditorInfo.IME_ACTION_DONE || keyCode == EditorInfo.IME_ACTION_NEXT) {
                clearFocus();
                if (keyCode == EditorInfo.IME_ACTION_DONE) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
            return false;
        });

        // Creates the model updater for this field.
        updater = new TemplateModel.ValueUpdater(this, 0);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
        // Clearing assetFieldName makes setValue skip the picker lookup and use this fixed code,
        // then the current text is reformatted with it.
        assetFieldName = null;
        setCurrentValue(editValue.getText().toString());
    }

    public void setAssetFieldName(String assetFieldName) {
        this.assetFieldName = assetFieldName;
        // Switching back to an asset field drops the fixed code, so only the picker's asset
        // currency can be appended.
        this.currency = null;
        setCurrentValue(editValue.getText().toString());
    }

    @Override
    public boolean isViewVisible() {
        // Visible only when both the parent block and this view are visible.
        return block.isBlockVisible() && getVisibility() == VISIBLE;
    }

    @Override
    public void setViewVisible(boolean value) {
        if ((getVisibility() == VISIBLE) != value) {
            setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Получить отформатированное числовое значение без группирующих символов с указанной точностью
     * @return Отформатированное числовое значение без группирующих символов с указанной точностью
     */
    @Override
    public String getCurrentValue() {
        // Parses the superclass text, clamps it, and cuts it to scale with ROUND_FLOOR. Example:
        // "12.349" with scale 2 gives "12.34". If the text does not parse, the exception is
        // swallowed and the raw text is returned unchanged.
        String result = super.getCurrentValue();
        try {
            BigDecimal decimalValue = new BigDecimal(result);
            decimalValue = correctToBounds(decimalValue);
            result = decimalValue.setScale(scale, BigDecimal.ROUND_FLOOR).toPlainString();
        } catch (Exception e){
        }
        return result;
    }

    @Override
    public void setCurrentValue(String value) {
        // The formatter strips mask characters, using the cursor position, before parsing. Text
        // that still fails to parse becomes 0, which the clamp then raises to the lower bound.
        if(!TextUtils.isEmpty(value)) {
            TextFormatter.Result result = textFormatter.clean(value, editValue.getSelectionStart());
            String number = result.getFormatted();
            try {
                setValue(Double.parseDouble(number));
            } catch (NumberFormatException e) {
                setValue(0);
            }
        } else {
            // Empty text is cleared only for a nullable field. Otherwise it is shown as zero.
            if (nullable) {
                editValue.setText(null);
            } else {
                setValue(0);
            }
        }
    }

    /**
     * Cuts first, clamps, then cuts again. The second setScale normalises a bound returned with
     * another scale. Example with scale 2: -5 becomes -5.00, is clamped to BigDecimal.ZERO ("0"),
     * and is reset to "0.00". Likewise 1234.567 becomes "1234.56".
     */
    public void setValue(double value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(scale, BigDecimal.ROUND_FLOOR);
        bd = correctToBounds(bd);
        bd = bd.setScale(scale, BigDecimal.ROUND_FLOOR);
        String result = bd.toPlainString();
        // While editing, the plain number is shown without grouping or currency, so the user edits
        // digits only.
        if (editValue.hasFocus()) {
            editValue.setText(result);
        } else {
            // ignore stays true only while the formatted text is written and the title state is
            // updated, and is reset right after.
            ignore = true;

            TemplateView assetPicker = null;
            // Only an active assetFieldName triggers the picker lookup. After setCurrency,
            // assetPicker stays null and the fixed code branch is used.
            if (assetFieldName != null) {
                assetPicker = model.getViewByFieldName(assetFieldName);
            }

            TextFormatter.Result formattedResult = amountFormatter.format(result, editValue.getSelectionStart());
            StringBuilder builder = new StringBuilder(formattedResult.getFormatted());
            // Not an AssetPicker, including null: append the fixed currency code if it is set.
            // Otherwise append the selected asset's currency, but only when an asset is selected
            // and it has a non-empty currency.
            if (!(assetPicker instanceof AssetPicker)) {
                if (!TextUtils.isEmpty(currency)) {
                    builder.append(" ").append(currency);
                }
            } else {
                Asset<?> asset = ((AssetPicker) assetPicker).getSelectedAsset();
                if (asset != null && !editValue.hasFocus()) {
                    String assetCurrency = asset.currency();
                    if (!TextUtils.isEmpty(assetCurrency)) {
                        builder.append(" ").append(assetCurrency);
                    }
                }
            }

            editValue.setText(builder.toString());
            // Updates the title state from the length of the final text, including the currency
            // suffix.
            updateTextTitleState(builder.length());
            ignore = false;
        }
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    /**
     * Получить значение, установленное пользователем или автоматически вычисленное модулем логики представления с добавлением символа валюты
     * @return Значение, установленное пользователем или автоматически вычисленное модулем логики представления с добавлением символа валюты
     */
    @Override
    public String getPrettyValue() {
        String result;
        // While focused, the text shown is the plain number, so a grouped, suffixed string is
        // built here from getCurrentValue. In this branch the field has focus, so the asset-picker
        // path adds no currency and only a fixed code is appended.
        if (editValue.hasFocus()) {
            result = getCurrentValue();

            TemplateView assetPicker = null;
            if (assetFieldName != null) {
                assetPicker = model.getViewByFieldName(assetFieldName);
            }

            TextFormatter.Result formattedResult = amountFormatter.format(result, editValue.getSelectionStart());
            StringBuilder builder = new StringBuilder(formattedResult.getFormatted());
            if (!(assetPicker instanceof AssetPicker)) {
                if (!TextUtils.isEmpty(currency)) {
                    builder.append(" ").append(currency);
                }
            } else {
                Asset<?> asset = ((AssetPicker) assetPicker).getSelectedAsset();
                if (asset != null && !editValue.hasFocus()) {
                    String assetCurrency = asset.currency();
                    if (!TextUtils.isEmpty(assetCurrency)) {
                        builder.append(" ").append(assetCurrency);
                    }
                }
            }

            return builder.toString();
        } else {
            // When not focused, setValue has already written the grouped text with its currency,
            // so that text is returned as is.
            return editValue.getText().toString();
        }
    }

    /**
     * Uses the clamped, scaled getCurrentValue. Text that does not parse, such as an empty field,
     * gives 0.0, or null when nullable.
     */
    public Double getAmount() {
        Double result;
        String value = getCurrentValue();
        try {
            result = Double.parseDouble(value);
        } catch (NumberFormatException e){
            result = !nullable ? 0.0 : null;
        }
        return result;
    }

    @Override
    public void onFieldValueChanged(String changedFieldName, String changedFieldValue) {
        // Reformats only when the field that changed is the asset picker that supplies the
        // currency, so the suffix follows the newly selected asset.
        if (assetFieldName != null && assetFieldName.equals(changedFieldName)) {
            setCurrentValue(editValue.getText().toString());
        }
    }

    @Override
    public BigDecimal getLowerBound() {
        return lowerBound;
    }

    @Override
    public BigDecimal getUpperBound() {
        return upperBound;
    }

    @Override
    public void setLowerBound(Double lowerBound) {
        // Null restores the default bound. A given bound is cut to the current scale, e.g. 10.999
        // with scale 2 becomes 10.99. The current text is then re-run so the shown value is
        // clamped at once.
        this.lowerBound = lowerBound != null ? BigDecimal.valueOf(lowerBound).setScale(scale, BigDecimal.ROUND_FLOOR) : VALUE_DEFAULT_LOWER_BOUND;
        setCurrentValue(editValue.getText().toString());
    }

    @Override
    public void setUpperBound(Double upperBound) {
        // Null restores the default upper bound. Otherwise the same scale cut and immediate
        // re-clamp as the lower bound apply.
        this.upperBound = upperBound != null ? BigDecimal.valueOf(upperBound).setScale(scale, BigDecimal.ROUND_FLOOR) : VALUE_DEFAULT_UPPER_BOUND;
        setCurrentValue(editValue.getText().toString());
    }

    /**
     * Задать точность дробной части
     *
     * @param scale Точность дробной части
     */
    public void setScale(int scale) {
        // The early return skips rebuilding both formatters when the scale is unchanged.
        if (scale == this.scale) return;

        this.scale = scale;

        // The integer part holds 27 digits in groups of three. Scale 3 appends ".XXX", and scale 0
        // leaves no fractional part.
        StringBuilder mask = new StringBuilder("XXX XXX XXX XXX XXX XXX XXX XXX XXX");
        if (scale > 0) {
            mask = mask.append(".");
            for (int i = 0; i < scale; i++) {
                mask = mask.append("X");
            }
        }

        // Both the display formatter and the cleaning formatter get the same mask, so text
        // formatted for display can be cleaned back to a number. The current text is then
        // reformatted at the new scale.
        amountFormatter = new AmountFormatter(mask.toString(), "X");
        setTextFormatter(new NumberFormatter(mask.toString(), "X"));
        setCurrentValue(editValue.getText().toString());
    }

    @Override
    protected KeyListener getKeyListener(final String keyboardMode) {
        // Allows digits and a decimal point but no sign, so negative amounts cannot be typed.
        // keyboardMode is not used.
        return DigitsKeyListener.getInstance(false, true);
    }
}
