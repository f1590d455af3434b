/*
 * Draws a monetary amount as three side-by-side text runs on one shared baseline: the integer
 * part, a decimal part that keeps its separator, and a currency mark. Each run has its own
 * TextPaint for color, size and typeface. Amount text goes through the parseAmount hook and then
 * splitValueAndDecimal, while currency codes go through updateTypeface, which resolves the drawn
 * symbol and the currency typeface. onMeasure computes the run bounds and vertical offsets that
 * onDraw reads, so drawing relies on a prior measure pass. Subclasses supply the symbol for "RUB"
 * and may override the two hooks.
 */
package spike.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Currency;
import java.util.Locale;

public abstract class MonetaryTextView extends View {

    /**
     * One paint per run, all created in the constructor, so the setters and most getters assume
     * construction has finished.
     */
    private TextPaint mPaintValue;
    private TextPaint mPaintDecimal;
    private TextPaint mPaintCurrency;
    /**
     * Filled by onMeasure with horizontal glyph bounds and vertical font-metric bounds, then read
     * by onDraw to place each run.
     */
    private Rect mRectValue = new Rect();
    private Rect mRectDecimal = new Rect();
    private Rect mRectCurrency = new Rect();

    /**
     * Applied to the currency paint by updateTypeface; a null value gives that paint the default
     * typeface.
     */
    private Typeface mTypefaceCurrency;

    /**
     * Set in onMeasure to center each shorter run against the taller of the value and currency
     * runs.
     */
    private int mValueOffset;
    private int mDecimalOffset;
    private int mCurrencyOffset;

    /**
     * The constructor replaces -1 with a gap derived from the text sizes.
     */
    private int mChildSpace = -1;

    private String mTextValue = "";
    private String mTextDecimal = "";
    private String mTextCurrency = "";
    /**
     * Currency as given by the caller or XML, possibly null; mTextCurrency holds what is actually
     * drawn.
     */
    private String mTextCurrencyRaw = "";

    public MonetaryTextView(Context context) {
        this(context, null);
    }

    public MonetaryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int textColorValue, textColorDecimal, textColorCurrency;

        // mPaintValue is still null at this point, so this yields null (the default typeface)
        // unless an asset name is read below.
        Typeface typefaceValue = getValueTypeface();

        float px14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        float textSizeValue = px14, textSizeDecimal = px14, textSizeCurrency = px14;
        String typefaceValueName = null;
        String typefaceCurrencyName = null;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Monetary);
        try {
            // -1 is a sentinel: a negative result means the shared size attribute is absent.
            textSizeValue = a.getDimension(R.styleable.Monetary_monetary_textSize, -1);

            if (textSizeValue < 0) {
                // no global text size attribute, look for individual attrs:
                textSizeValue = a.getDimension(
                        R.styleable.Monetary_monetary_textSizeValue,
                        px14);
                // Decimal size falls back to the value size, but currency size falls back to 14sp
                // regardless; e.g. a value size of 20sp alone gives decimal 20sp and currency
                // 14sp.
                textSizeDecimal = a.getDimension(
                        R.styleable.Monetary_monetary_textSizeDecimal,
                        textSizeValue);
                textSizeCurrency = a.getDimension(
                        R.styleable.Monetary_monetary_textSizeCurrency,
                        px14);
            } else {
                // global text size attribute was found, use that:
                textSizeDecimal = textSizeCurrency = textSizeValue;
            }

            String textValue = a.getString(R.styleable.Monetary_monetary_textValue);
            // parseAmount runs during superclass construction, so a subclass override must not
            // depend on the subclass's own fields, which are not yet assigned.
            splitValueAndDecimal(parseAmount(textValue));

            // Null when the attribute is absent; updateTypeface turns null into an empty string,
            // and onDraw then draws nothing.
            mTextCurrencyRaw = a.getString(R.styleable.Monetary_monetary_textCurrency);
            mChildSpace = a.getDimensionPixelOffset(R.styleable.Monetary_monetary_childSpacing, -1);

            textColorValue = a.getColor(R.styleable.Monetary_monetary_textColorValue, Color.BLACK);
            textColorDecimal = a.getColor(R.styleable.Monetary_monetary_textColorDecimal, textColorValue);
            // Colors cascade: value defaults to black, decimal to the value color, currency to the
            // decimal color.
            textColorCurrency = a.getColor(R.styleable.Monetary_monetary_textColorCurrency, textColorDecimal);

            typefaceValueName = a.getString(R.styleable.Monetary_monetary_typefaceValue);
            typefaceCurrencyName = a.getString(R.styleable.Monetary_monetary_typefaceCurrency);
        } finally {
            // In finally so the TypedArray is recycled even if an attribute lookup throws.
            a.recycle();
        }

        // The names are asset paths passed as-is to createFromAsset.
        if (typefaceValueName != null)
            typefaceValue = Typeface.createFromAsset(context.getAssets(), typefaceValueName);
        // the currency paint does not exist yet; updateTypeface() below applies this typeface
        if (typefaceCurrencyName != null)
            mTypefaceCurrency = Typeface.createFromAsset(context.getAssets(), typefaceCurrencyName);

        mPaintValue = new TextPaint();
        mPaintValue.setAntiAlias(true);
        mPaintValue.setColor(textColorValue);
        mPaintValue.setTextSize(textSizeValue);
        mPaintValue.setTypeface(typefaceValue);

        mPaintDecimal = new TextPaint();
        mPaintDecimal.setAntiAlias(true);
        mPaintDecimal.setColor(textColorDecimal);
        mPaintDecimal.setTextSize(textSizeDecimal);
        mPaintDecimal.setTypeface(typefaceValue);

        mPaintCurrency = new TextPaint();
        mPaintCurrency.setAntiAlias(true);
        mPaintCurrency.setColor(textColorCurrency);
        mPaintCurrency.setTextSize(textSizeCurrency);

        // Default gap is a third of the larger of the value and currency sizes, e.g. 42px and 30px
        // give round(14.0) = 14px.
        if (mChildSpace == -1) {
            mChildSpace = Math.round(Math.max(mPaintValue.getTextSize(), mPaintCurrency.getTextSize()) / 3);
        }

        // Resolve the currency symbol and its typeface
        updateTypeface();
    }

    /**
     * Both amount and currency change, so the split and the symbol lookup are both redone before
     * remeasuring.
     */
    public void setText(String value, String currency) {
        value = parseAmount(value);
        splitValueAndDecimal(value);
        mTextCurrencyRaw = currency;
        updateTypeface();

        requestLayout();
        invalidate();
    }
    public void setValueText(String value) {
        value = parseAmount(value);
        splitValueAndDecimal(value);

        requestLayout();
        invalidate();
    }
    public void setCurrencyText(String currency) {
        mTextCurrencyRaw = currency;
        updateTypeface();

        requestLayout();
        invalidate();
    }

    /**
     * Only redraws; since onMeasure adds the spacing to the width, the measured width keeps the
     * previous spacing until something else requests layout.
     */
    public void setChildSpacing(int spacing) {
        if (mChildSpace != spacing) {
            mChildSpace=spacing;
            invalidate();
        }
    }

    /**
     * getRoubleSymbolTypeface returns the same field, so this typeface also applies to the "RUB"
     * symbol.
     */
    public void setTypeface(Typeface tf) {
        mPaintValue.setTypeface(tf);
        mPaintDecimal.setTypeface(tf);
        mTypefaceCurrency = tf;
        updateTypeface();

        requestLayout();
        invalidate();
    }

    public void setValueTypeface(Typeface tf) {
        mPaintValue.setTypeface(tf);
        mPaintDecimal.setTypeface(tf);

        requestLayout();
        invalidate();
    }

    public void setCurrencyTypeface(Typeface tf) {
        mTypefaceCurrency = tf;
        updateTypeface();

        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mPaintValue.setColor(color);
        mPaintDecimal.setColor(color);
        mPaintCurrency.setColor(color);

        requestLayout();
        invalidate();
    }

    public void setValueTextColor(int color) {
        mPaintValue.setColor(color);

        requestLayout();
        invalidate();
    }

    public void setDecimalTextColor(int color) {
        mPaintDecimal.setColor(color);

        requestLayout();
        invalidate();
    }

    public void setCurrencyTextColor(int color) {
        mPaintCurrency.setColor(color);

        requestLayout();
        invalidate();
    }

    /**
     * Size is in pixels and overrides any per-run sizes set from XML.
     */
    public void setTextSize(int textSize) {
        mPaintValue.setTextSize(textSize);
        mPaintDecimal.setTextSize(textSize);
        mPaintCurrency.setTextSize(textSize);

        requestLayout();
        invalidate();
    }

    public void setValueTextSize(int textSize) {
        mPaintValue.setTextSize(textSize);

        requestLayout();
        invalidate();
    }

    public void setDecimalTextSize(int textSize) {
        mPaintDecimal.setTextSize(textSize);

        requestLayout();
        invalidate();
    }

    public void setCurrencyTextSize(int textSize) {
        mPaintCurrency.setTextSize(textSize);

        requestLayout();
        invalidate();
    }

    /**
     * Returns the {@link Typeface} used for the value and decimal parts
     */
    public Typeface getValueTypeface() {
        // Null-safe because the constructor calls this before the paint exists.
        return mPaintValue != null ? mPaintValue.getTypeface() : null;
    }

    /**
     * Use this to retrieve custom {@link Typeface} for rouble symbol
     */
    public Typeface getRoubleSymbolTypeface() { return mTypefaceCurrency; }

    /**
     * Called from updateTypeface, also during construction when the XML currency is "RUB", so an
     * implementation must not rely on subclass fields.
     */
    protected abstract String getRoubleSymbol();

    public CharSequence getValueText() { return mTextValue; }
    public CharSequence getCurrencyText() { return mTextCurrency; }

    public float getValueTextSize() { return mPaintValue.getTextSize(); }
    public float getCurrencyTextSize() { return mPaintCurrency.getTextSize(); }


    public int getValueColor() { return mPaintValue.getColor(); }
    public int getCurrencyColor() { return mPaintCurrency.getColor(); }

    public int getChildSpacing() { return mChildSpace; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child spacing is counted once, as only the currency run is set apart by it.
        int width = getPaddingLeft() + getPaddingRight() + mChildSpace;
        int height = getPaddingTop() + getPaddingBottom();

        // getTextBounds needs non-null strings, and getRoubleSymbol may return null.
        if (mTextValue == null) mTextValue = "";
        if (mTextDecimal == null) mTextDecimal = "";
        if (mTextCurrency == null) mTextCurrency = "";

        mPaintValue.getTextBounds(mTextValue, 0, mTextValue.length(), mRectValue);
        mPaintDecimal.getTextBounds(mTextDecimal, 0, mTextDecimal.length(), mRectDecimal);
        mPaintCurrency.getTextBounds(mTextCurrency, 0, mTextCurrency.length(), mRectCurrency);

        // Vertical extent comes from font metrics instead of glyph bounds, so the height does not
        // change with the digits shown; top is negative and bottom positive relative to the
        // baseline.
        int aTop = mPaintValue.getFontMetricsInt().top;
        int aBottom = mPaintValue.getFontMetricsInt().bottom;

        int cTop = mPaintCurrency.getFontMetricsInt().top;
        int cBottom = mPaintCurrency.getFontMetricsInt().bottom;

        int bTop = mPaintDecimal.getFontMetricsInt().top;
        int bBottom = mPaintDecimal.getFontMetricsInt().bottom;

        // adjust bounds for actual "dimension"
        mRectValue.set(mRectValue.left, aTop, mRectValue.right, aBottom);
        mRectDecimal.set(mRectDecimal.left, bTop, mRectDecimal.right, bBottom);
        mRectCurrency.set(mRectCurrency.left, cTop, mRectCurrency.right, cBottom);

        // Each run adds its left bearing plus width, and the decimal and currency runs each add a
        // gap of 11% of their own text size, e.g. a 20px decimal adds 2.2px; the total is
        // truncated to int.
        width = (int) (width + (mRectValue.left + mRectValue.width()
                + mRectDecimal.left + mRectDecimal.width() + mPaintDecimal.getTextSize()*0.11f
                + mRectCurrency.left + mRectCurrency.width() + mPaintCurrency.getTextSize()*0.11f));

        height += Math.max(Math.max(mRectValue.height(), mRectCurrency.height()), mRectDecimal.height());

        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());

        // make sure rect is centered vertically
        int maxHeight = Math.max(mRectValue.height(), mRectCurrency.height());
        // maxHeight ignores the decimal run, so a decimal run taller than both others gets a
        // negative offset.
        mValueOffset = (maxHeight - mRectValue.height()) / 2;
        mDecimalOffset = (maxHeight - mRectDecimal.height()) / 2;
        mCurrencyOffset = (maxHeight - mRectCurrency.height()) / 2;

        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn unless both value and currency are non-empty; e.g. the amount ".5"
        // splits into an empty value and no run appears.
        if (TextUtils.isEmpty(mTextValue) || TextUtils.isEmpty(mTextCurrency))
            return;

        // Uses the lowest of three candidate baselines, each paddingTop plus the run's ascent
        // (|top|) plus its centering offset, so no run rises above the top padding.
        int y = Math.max(
                Math.max(getPaddingTop() + Math.abs(mRectValue.top) + mValueOffset,
                        getPaddingTop() + Math.abs(mRectCurrency.top) + mCurrencyOffset),
                getPaddingTop() + Math.abs(mRectDecimal.top) + mDecimalOffset
        );
        if (mRectValue.width() > 0) canvas.drawText(mTextValue, getPaddingLeft(), y, mPaintValue);

        if (mRectDecimal.width() > 0) {
            // Decimal starts after the value width plus 11% of the decimal text size; the value's
            // left bearing is not added here.
            canvas.drawText(mTextDecimal, getPaddingLeft() + mRectValue.width() + mPaintDecimal.getTextSize()*0.11f, y, mPaintDecimal);
        }

        if (mRectCurrency.width() > 0) {
            // Currency x is the value width, 11% of the currency text size, the decimal width and
            // the child spacing, after the left padding.
            canvas.drawText(mTextCurrency, getPaddingLeft() + mRectValue.width() + mPaintCurrency.getTextSize()*0.11f + mRectDecimal.width() + mChildSpace, y, mPaintCurrency);
        }
    }

    /**
     * Recomputes mTextCurrency from mTextCurrencyRaw; called whenever the currency code or the
     * currency typeface changes.
     */
    private void updateTypeface() {
        mTextCurrency = mTextCurrencyRaw != null ? mTextCurrencyRaw : "";
        // When the hook returns false the raw code is shown and the currency paint keeps its
        // current typeface.
        if (!replaceCurrencyTosymbol())
            return;
        if ("RUB".equalsIgnoreCase(mTextCurrencyRaw)) {
            mPaintCurrency.setTypeface(getRoubleSymbolTypeface());
            mTextCurrency = getRoubleSymbol();
        } else {
            mPaintCurrency.setTypeface(mTypefaceCurrency);
            try {
                // Throws for a null or unrecognized code, and the catch below then shows the raw
                // text.
                Currency currency = Currency.getInstance(mTextCurrencyRaw);
                if (currency.getCurrencyCode().equalsIgnoreCase("cny")) {
                    // CNY and AMD symbols are looked up in their own country's locale rather than
                    // the default locale.
                    mTextCurrency = Currency.getInstance(mTextCurrencyRaw).getSymbol(Locale.CHINA);
                } else if (currency.getCurrencyCode().equalsIgnoreCase("amd")) {
                    mTextCurrency = Currency.getInstance("AMD").getSymbol(new Locale("hy", "AM"));
                } else if (currency.getCurrencyCode().equalsIgnoreCase("kgs")) {
                    // KGS, BYN and TJS use fixed strings instead of a locale lookup.
                    mTextCurrency = "\uD835\uDDD6\u0332"; // C̲
                } else if (currency.getCurrencyCode().equalsIgnoreCase("byn")) {
                    mTextCurrency = "\u0411\u0305"; // Б̅
                } else if (currency.getCurrencyCode().equalsIgnoreCase("tjs")) {
                    mTextCurrency = "C";
                } else {
                    // Any other code takes its symbol for the default locale, which can be the
                    // code itself when no symbol is known.
                    mTextCurrency = Currency.getInstance(mTextCurrencyRaw).getSymbol();
                }
            } catch (Exception e) {
                // A null raw currency also lands here through getInstance and is shown as empty.
                mTextCurrency = mTextCurrencyRaw != null ? mTextCurrencyRaw : "";
            }
        }
    }


    /**
     * Null input leaves the previous value and decimal text untouched.
     */
    private void splitValueAndDecimal(String rawText) {
        if (rawText != null) {
            // Splits on either ',' or '.'; split drops trailing empty pieces, so "12." yields one
            // chunk and is kept whole as the value.
            String [] chunks = rawText.split(",|\\.");
            if (chunks.length==2) {
                // Puts the separator back in front of the decimal part: "123.45" gives value "123"
                // and decimal ".45".
                chunks[1] = rawText.charAt(chunks[0].length()) + chunks[1];
                mTextValue = chunks[0];
                mTextDecimal = chunks[1];
            } else {
                // No separator or several of them, e.g. "100" or "1,234.56", keep the whole text
                // as the value with no decimal run.
                mTextValue = rawText;
                mTextDecimal = "";
            }
        }
    }

    /**
     * Hook for reformatting the amount before it is split; the default returns it unchanged, null
     * included.
     */
    protected String parseAmount(String value) {
        return value;
    }

    /**
     * Hook; returning false shows the currency code exactly as given instead of a symbol.
     */
    public boolean replaceCurrencyTosymbol() {
        return true;
    }


}
