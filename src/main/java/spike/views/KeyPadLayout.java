package spike.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Расположение дочерних видов в одинаковых ячейках.
 * <p>
 * <p>Количество столбцов может быть изменено с помощью
 * атрибута или метода {@code setColumnsCount}.</p>
 * <p>
 * <p> Определение расстояния между видами делается с помощью атрибутов
 * {@code childSpacingX} и {@code childSpacingY} или метода {@code setChildSpacing}.</p>
 */
public class KeyPadLayout extends ViewGroup {

    /**
     * Количество столбцов в сетке, по-умолчанию 1.
     */
    private int mColumns = 1;

    /**
     * Ширина и высота всех ячеек, по-умолчанию 0.
     */
    private int mChildSize = 0;

    /**
     * Желаемый размер ячейки; если не больше 0, размер вычисляется из доступного места. Может быть изменено методом {@link #setPreferredChildSize}.
     */
    private int mPreferredChildSize = 0;

    /**
     * Расстояние между дочерними видами по X, по-умолчанию 0.
     */
    private int mChildSpacingX = 0;

    /**
     * Расстояние между дочерними видами по Y, по-умолчанию 0.
     */
    private int mChildSpacingY = 0;

    /**
     * Top-left corner of the grid inside this view. It is computed in onMeasure and read in
     * onLayout.
     */
    private int mHorizOffset = 0;
    private int mVertOffset = 0;

    /**
     * Гравитация сетки
     */
    private int mContentGravity = Gravity.CENTER;

    /**
     * Гравитация отдельных ячеек
     */
    private int mChildGravity = Gravity.CENTER;

    /**
     * Прямоугольники используемые в onMeasure и onLayout.
     */
    private Rect mTmpRect = new Rect();
    /**
     * Reused on every pass so that measuring and layout do not allocate.
     */
    private Rect mTmpChildRect = new Rect();

    /**
     * Создаем KeyPadLayout
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may either be
     *                 an attribute resource, whose value will be retrieved from the current
     *                 theme, or an explicit style resource.
     */
    public KeyPadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Padding is not clipped, so children drawn past the padded area stay visible.
        setClipToPadding(false);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyPadLayout);
        try {
            mChildSpacingX = a.getDimensionPixelSize(R.styleable.KeyPadLayout_kpl_childSpacingX, 0);
            mChildSpacingY = a.getDimensionPixelSize(R.styleable.KeyPadLayout_kpl_childSpacingY, 0);
            mColumns = a.getInteger(R.styleable.KeyPadLayout_kpl_columns, 1);
            mContentGravity = a.getInteger(R.styleable.KeyPadLayout_kpl_contentGravity, Gravity.CENTER);
            mPreferredChildSize = a.getDimensionPixelSize(R.styleable.KeyPadLayout_kpl_childSize, 0);
        } finally {
            a.recycle();
        }

        // Checked after the attributes are read, so bad XML values fail at inflation. Columns of 0
        // would divide by zero in measure and layout.
        if (mColumns <= 0) {
            throw new IllegalArgumentException("Количество столбцов должно быть > 0");
        }

        if (mChildSpacingX < 0 || mChildSpacingY < 0) {
            throw new IllegalArgumentException("Расстояние должно быть >= 0");
        }
    }

    /**
     * Создаем KeyPadLayout
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public KeyPadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Создаем KeyPadLayout
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public KeyPadLayout(Context context) {
        this(context, null);
    }

    /**
     * Spacing must be >= 0 on both axes. A change forces both measure and layout, since the cell
     * size depends on it.
     */
    public void setChildSpacing(int x, int y) {
        if (x < 0 || y < 0)
            throw new IllegalArgumentException("Расстояние должно быть >= 0");

        mChildSpacingX = x;
        mChildSpacingY = y;

        requestLayout();
        invalidate();
    }

    /**
     * Устанавливает количество столбцов в этой сетке.
     *
     * @param columns количество столбцов
     * @throws IllegalArgumentException если {@code columns < 1}
     */
    public void setColumnsCount(int columns) {
        if (columns < 1) {
            throw new IllegalArgumentException("Количество столбцов должно быть > 0, найдено: "
                    + columns);
        }

        mColumns = columns;

        requestLayout();
        invalidate();
    }

    /**
     * Устанавливает желаемый размер дочерних видов.
     * Фактический размер будет зависеть от расположения и набора ограничений.
     *
     * @param size размер для попытки
     * @throws IllegalArgumentException если {@code size < 0}
     */
    public void setPreferredChildSize(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Размер должен быть >= 0, найдено: "
                    + size);
        }

        mPreferredChildSize = size;

        requestLayout();
        invalidate();
    }

    /**
     * Set the gravity of the grid contents. This controls the overall positioning
     * of the content grid within the {@code KeyPadLayout}.
     *
     * @param gravity gravity to apply for the view
     */
    public void setContentGravity(int gravity) {
        mContentGravity = gravity;

        requestLayout();
        invalidate();
    }

    /**
     * Set the gravity of child views. This controls positioning
     * of each child within its cell.
     *
     * @param gravity gravity to apply for each child.
     */
    public void setChildGravity(int gravity) {
        // Gravity only moves children inside their cells, so layout is requested only when the
        // value actually changes.
        if (mChildGravity != gravity) {
            mChildGravity = gravity;
            requestLayout();
            invalidate();
        }
    }

    /**
     * @return Дистанция в пикселях между дочерними видами по оси X.
     */
    public int getChildSpacingX() {
        return mChildSpacingX;
    }

    /**
     * @return Дистанция в пикселях между дочерними видами по оси Y.
     */
    public int getChildSpacingY() {
        return mChildSpacingY;
    }

    /**
     * @return Количество столбцов для управления этим представлением.
     */
    public int getColumnsCount() {
        return mColumns;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure fixes the measured size from the specs first, so maxWidth and maxHeight
        // are the space offered before the content size is known.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int maxWidth = getMeasuredWidth();
        final int maxHeight = getMeasuredHeight();

        final int cnt = getChildCount();

        final int columns = mColumns;
        // Rounds up: 10 children in 3 columns give 3 + 1 = 4 rows. GONE children are counted too,
        // so their cells stay reserved.
        final int rows = cnt / columns + (cnt % columns > 0 ? 1 : 0);

        // With no children the size set by super.onMeasure stays and the offsets keep their old
        // values.
        if (rows <= 0) return; //Nothing to do here

        // Spacing sits only between cells, so n columns have n - 1 gaps.
        final int horizontalSpacing = (columns - 1) * mChildSpacingX;
        final int verticalSpacing = (rows - 1) * mChildSpacingY;

        final int maxWidthMinusSpacing = maxWidth - horizontalSpacing;
        final int maxHeightMinusSpacing = maxHeight - verticalSpacing;

        // Width 300, 3 columns, spacing 10: (300 - 20) / 3 = 93 pixels per cell.
        final int widthSize = maxWidthMinusSpacing / mColumns;
        final int heightSize = maxHeightMinusSpacing / rows;

        // Cells are always square: the preferred size is capped by both the width and the height
        // share.
        if (mPreferredChildSize > 0) {
            mChildSize = Math.min(mPreferredChildSize, Math.min(widthSize, heightSize));
        } else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // We're stuck with our height being what it is... so we'll use that.
            // One or more of our views may not fit. Oh well.
            mChildSize = Math.min(widthSize, heightSize);
        } else {
            // The 'height' of this view is a size that's based on content.
            // Use the width instead as the size cap.
            mChildSize = widthSize;
        }

        // Each child is offered exactly one square cell. Its own LayoutParams may still ask for
        // less.
        final int childSquareSpec = MeasureSpec.makeMeasureSpec(mChildSize,
                MeasureSpec.EXACTLY);

        for (int i = 0; i < cnt; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            //Acknowledge the LayoutParams of the child view.
            final LayoutParams lp = child.getLayoutParams();
            // Padding 0 is passed because the cell spec already excludes spacing and offsets.
            final int childWidthSpec = getChildMeasureSpec(childSquareSpec, 0, lp.width);
            final int childHeightSpec = getChildMeasureSpec(childSquareSpec, 0, lp.height);

            child.measure(childWidthSpec, childHeightSpec);
        }

        // The content size can differ from the offered size because of integer division and the
        // square rule. resolveSize then reconciles it with the parent specs.
        final int measuredContentWidth = mChildSize * mColumns + horizontalSpacing;
        final int measuredContentHeight = mChildSize * rows + verticalSpacing;

        final int measuredWidth = resolveSize(measuredContentWidth, widthMeasureSpec);
        final int measuredHeight = resolveSize(measuredContentHeight, heightMeasureSpec);

        // The grid is placed inside the measured bounds by mContentGravity. The offsets found here
        // are used only by onLayout, so measuring must come before layout.
        mTmpRect.set(0, 0, measuredWidth, measuredHeight);
        Gravity.apply(mContentGravity, measuredContentWidth, measuredContentHeight,
                mTmpRect, mTmpChildRect);

        mHorizOffset = mTmpChildRect.left;
        mVertOffset = mTmpChildRect.top;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int cnt = getChildCount();
        // With no children the offsets from onMeasure are not needed.
        if (cnt <= 0) return; //Nothing to do here

        final int childHorizOffset = mHorizOffset;
        final int childVertOffset = mVertOffset;

        int startPoint = childHorizOffset;
        int topPoint = childVertOffset;

        for (int i = 0; i < cnt; i++) {
            final View child = getChildAt(i);

            // Row and column come from the child index, including GONE children, so a GONE child
            // leaves its cell empty.
            final int row = i / mColumns;

            final int column = i % mColumns;

            // A gap is added before every cell except the first in a row. The vertical gap is
            // added when a new row starts below the first.
            if (column > 0) {
                startPoint += mChildSpacingX;
            } else if (row != 0) {
                topPoint += mChildSpacingY;
            }

            // The cell is square with side mChildSize. The child is placed inside it by
            // mChildGravity using its measured size.
            if (child.getVisibility() != GONE) {
                mTmpRect.set(startPoint, topPoint, startPoint + mChildSize, topPoint + mChildSize);
                Gravity.apply(mChildGravity,
                        child.getMeasuredWidth(), child.getMeasuredHeight(),
                        mTmpRect, mTmpChildRect);
                child.layout(mTmpChildRect.left, mTmpChildRect.top, mTmpChildRect.right,
                        mTmpChildRect.bottom);
            }
            startPoint += mChildSize;

            // After the last column the next cell moves down one cell height and back to the
            // grid's left offset.
            if (column == mColumns - 1) {
                topPoint += mChildSize;
                startPoint = childHorizOffset;
            }
        }
    }

}
