package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;

/**
 * Ring chart: each slice gets an arc whose sweep is its share of the fraction total times
 * maxAngle, drawn from startAngle clockwise, with an optional icon at the arc's middle.
 */
public class CircularChartView extends View {
    /** Толщина сегмента диаграммы. */
    private float   strokeWidth      = 0;
    /** Угол, с которого начинается отрисовка. */
    private float   startAngle       = 0;
    /** Угол, до которого происходит отрисовка. */
    private float   maxAngle         = 360;
    /** Максимальная ширина. */
    private int     maxWidth;
    /** Радиус диаграммы. */
    private float   radius           = 0;
    /** Прямоугольник, в который вписана диаграмма. */
    private RectF   radiusRect       = new RectF();
    /** Значения диаграммы. */
    private final List<Slice> slices = new ArrayList<>(0);
    /**
     * Keyed by slice index 0..n-1 and rebuilt together with slices, so valueAt(i) lines up with
     * slices.get(i).
     */
    private final SparseArray<Sector> sectors = new SparseArray<>();
    private final Paint paint = new Paint();
    /** Центр диаграммы. */
    private float centerX, centerY;
    /** Временный массив под координаты иконки */
    private final float[] tmp = new float[2];

    public CircularChartView(Context context) {
        this(context, null);
    }

    public CircularChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularChartView);
        try {
            // индексы атрибутов в R.styleable.CircularChartView
            setStrokeWidth(a.getDimension(3, 0));
            // Max angle is read before start angle, but both setters only recompute sectors when
            // slices exist, so the order has no effect here.
            setMaxAngle(a.getFloat(0, maxAngle));
            setStartAngle(a.getFloat(2, startAngle));
            // -1 when the attribute is absent, which onMeasure treats as no width cap.
            setMaxWidth(a.getDimensionPixelSize(1, -1));
        } finally {
            a.recycle();
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    /**
     * Устанавливает толщину сегмента диаграммы.
     * Значение по умолчанию - 0.
     * Минимальное значение - 0.
     * При изменении произойдёт перерисовка.
     *
     * @param width Толщина сегмента диаграммы.
     */
    public void setStrokeWidth(float width) {
        // Written as !(width >= 0) so that NaN is rejected as well as negatives.
        if (!(width >= 0)) throw new IllegalArgumentException("width must be > 0, found: " + width);
        strokeWidth = width;
        paint.setStrokeWidth(width);
        requestLayout();
        invalidate();
    }

    /**
     * Устанавливает угол, с которого будет начата отрисовка. Указывается в градусах, по часовой стрелке.
     * Значение по умолчанию - 0.
     * Минимальное значение - 0.
     * При изменении произойдёт перерисовка.
     *
     * @param angle Угол, с которого начата отрисовка.
     */
    public void setStartAngle(float angle) {
        if (!(angle >= 0)) throw new IllegalArgumentException("startAngle must be in range (0,360], found: " + angle);
        // Reduced modulo 360, so 450 becomes 90; the check above still rejects negatives and NaN.
        startAngle = angle % 360f;
        if (!slices.isEmpty()) {
            invalidateSectors();
            invalidate();
        }
    }

    /**
     * Устанавливает угол, до которого будет произведена отрисовка сегментов диаграммы.
     * Значение по умолчанию - 360.
     * Максимальное значение - 360.
     * При изменении произойдёт перерисовка.
     *
     * @param angle Угол, до которого произведена отрисовка сегментов диаграммы.
     */
    public void setMaxAngle(float angle) {
        // Negated comparisons also reject NaN; the accepted range is (0, 360].
        if (!(angle > 0) || !(angle <= 360))
            throw new IllegalArgumentException("maxAngle must be in range (0,360], found: " + angle);
        maxAngle = angle;
        if (!slices.isEmpty()) {
            invalidateSectors();
            invalidate();
        }
    }

    /**
     * Задаёт максимальный размер виджета. При измерении происходить вызов
     * MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY).
     *
     * @param maxWidth Максимальный размер виджета.
     */
    public void setMaxWidth(int maxWidth) {
        if (this.maxWidth != maxWidth) {
            this.maxWidth = maxWidth;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Добавляет сегмент диаграммы.
     * При изменении произойдёт перерисовка.
     *
     * @param slice Сегмент диаграммы.
     */
    public void addSlice(Slice slice) {
        if (slice == null) throw new IllegalArgumentException("Slice must not be null");
        if (slice.fraction < 0) throw new IllegalArgumentException("Slice fraction must be >= 0, found: " + slice.fraction);
        slices.add(slice);
        invalidateSlices();
        invalidate();
    }

    /**
     * Удаляет сегмент диаграммы.
     * При изменении произойдёт перерисовка.
     *
     * @param slice Сегмент диаграммы.
     */
    public void removeSlice(Slice slice) {
        if (slice == null) throw new IllegalArgumentException("Slice must not be null");
        int pos = slices.indexOf(slice);
        if (pos != -1) {
            slices.remove(pos);
            invalidateSlices();
            invalidate();
        }
    }

    /**
     * Устанавливает сегменты диаграммы.
     * При изменении произойдёт перерисовка.
     *
     * @param slices Сегменты диаграммы.
     */
    public void setSlices(List<Slice> slices) {
        if (slices == null) { removeAllSlices(); return; }

        // The copy is made only when contents differ; an equal list passed again does not rebuild
        // sectors.
        if (this.slices.isEmpty() || !this.slices.equals(slices)) {
            this.slices.clear();
            this.slices.addAll(slices);
            invalidateSlices();
            invalidate();
        }
    }

    /**
     * Удаляет все сегменты диаграммы.
     * При изменении произойдёт перерисовка.
     */
    public void removeAllSlices() {
        slices.clear();
        invalidateSlices();
        invalidate();
    }

    /**
     * Возвращает сегменты диаграммы.
     *
     * @return Read-only список сегментов диаграммы.
     */
    public List<Slice> getSlices() {
        // Read-only view over the live list, so it reflects later additions and removals.
        return Collections.unmodifiableList(slices);
    }

    /**
     * Уведомляет об изменении слайсов (цвет, иконка, значение).
     */
    public void notifySlicesUpdated() {
        // Reuses the existing sectors by index, so the number of slices must not have changed
        // since the last rebuild; use setSlices or addSlice when it has.
        updateSectors();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if ((maxWidth >= 0) && (MeasureSpec.getSize(widthMeasureSpec) > maxWidth)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }
        // The width spec is passed for both dimensions, so the view measures as a square sized by
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + width / 2;
        centerY = getPaddingTop() + height / 2;

        int minSize = Math.min(width, height);
        if (minSize > 0) {
            // Stroke is centred on the path, so radius is pulled in by half the stroke to keep the
            // ring inside; e.g. 200px side and 20px stroke gives 100 - 10 = 90.
            radius = (minSize / 2) - strokeWidth / 2 ;
            radiusRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Sector paths depend on radius and centre, so they are rebuilt after every measure
            // that gives a positive size.
            invalidateSlices();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            paint.setColor(Color.RED);
            canvas.drawCircle(centerX, centerY, radius, paint);
            return;
        }
        else {
            // Nothing is drawn until measure gives a radius and a non-zero stroke width exists.
            if (sectors.size() == 0 || radius <= 0 || strokeWidth <= 0) return;
            int n = sectors.size();
            Sector sector;
            for (int i=0; i<n; i++) {
                sector = sectors.get(i);
                if (sector.path.isEmpty()) continue;
                paint.setColor(sector.color);
                canvas.drawPath(sector.path, paint);
                if (sector.drawIcon) {
                    canvas.save();
                    canvas.translate(sector.drawableX, sector.drawableY);
                    sector.drawable.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Полная инвалидация слайсов. В результате доступны цвета, иконки, а также фракции секторов.
     */
    private void invalidateSlices() {
        sectors.clear();
        if (slices.isEmpty()) return;
        float total = 0;
        // If every fraction is 0, total is 0 and each share becomes NaN; NaN sweeps fail the > 0
        // test below and draw nothing.
        for (Slice slice : slices) { total += slice.fraction; }
        Slice slice;
        Sector sector;
        for (int n=slices.size(), i=0; i<n; i++) {
            slice = slices.get(i);
            sector = new Sector();
            sectors.put(i, sector);
            sector.color = slice.color;
            sector.drawable = slice.icon;
            sector.fraction = slice.fraction / total;
        }
        invalidateSectors();
    }

    /**
     * Обновляет иконки, цвета и фракции секторов на основе слайсов. Секторы не пересоздаются.
     */
    private void updateSectors() {
        float total = 0f;
        for (Slice slice : slices) total += slice.fraction;
        Slice slice;
        Sector sector;
        for (int n=slices.size(), i=0; i<n; i++) {
            slice = slices.get(i);
            sector = sectors.valueAt(i);
            sector.color = slice.color;
            sector.drawable = slice.icon;
            sector.fraction = slice.fraction / total;
        }
        invalidateSectors();
    }

    /**
     * Переконфигурирует данные отрисовки секторов, например при изменении радиуса или фракций.
     */
    private void invalidateSectors() {
        if (radius <= 0 || strokeWidth <= 0) {
            // Without a usable radius or stroke, paths are emptied so onDraw skips every sector.
            for (int n=sectors.size(), i=0; i<n; i++) { sectors.valueAt(i).path.reset(); }
            return;
        }
        int n = sectors.size();
        Sector sector;
        // Local copy runs forward by each sweep; the field keeps its value.
        float startAngle = this.startAngle, sweepAngle;
        for (int i=0; i<n; i++) {
            sector = sectors.valueAt(i);
            sector.path.reset();

            sweepAngle = fraction2angle(sector.fraction);
            if (sweepAngle > 0) {
                // к последнему сектору не будет добавлено ничего, даже если он не достигнет maxAngle
                // оффсет добавляется, чтобы не было зазоров между соседними секторами. актуально
                // если ширина сектора получается незначительно меньше 1пх. дробные пиксели обрезаются.
                float drawAngle = sweepAngle + (i == n-1 ? 0f : .3f);

                // A full 360 degree arc is added as a circle instead.
                if (drawAngle >= 360) {
                    sector.path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                }
                else {
                    sector.path.addArc(radiusRect, startAngle, drawAngle);
                }
                if (sector.drawable != null) {
                    // Icon visibility is recomputed on each pass, so it follows changes in radius,
                    // stroke and fraction.
                    sector.drawIcon = hasRoomForIcon(sweepAngle, sector.drawable.getIntrinsicWidth());
                    if (sector.drawIcon) {
                        // Icon centre sits at the angular middle of the sector, on the stroke's
                        // centre line.
                        setDrawableOffsetAndBounds(sector, startAngle + sweepAngle / 2);
                    }
                } else {
                    sector.drawIcon = false;
                }
            }
            // Advances even for zero sweeps, so empty slices take no space.
            startAngle += sweepAngle;
        }
    }

    /**
     * Конвертирует фракцию (дробь от 1) в угол, зависящий от {@link #maxAngle}. Данный метод
     * используется для получения start angle/sweep angle от сектора.
     */
    private float fraction2angle(float fraction) {
        // E.g. fraction 0.25 with maxAngle 270 gives 67.5 degrees.
        return fraction * maxAngle;
    }

    /**
     * Устанавливает границы иконки и её смещение на окружности диаграммы.
     */
    private void setDrawableOffsetAndBounds(Sector sector, float angle) {
        int size = sector.drawable.getIntrinsicWidth();
        sector.drawable.setBounds(0, 0, size, size);
        offset(centerX, centerY, radius, angle, tmp);
        // Shifts from the icon centre to its top-left corner; integer division drops half a pixel
        // on odd sizes.
        sector.drawableX = tmp[0] - size / 2;
        sector.drawableY = tmp[1] - size / 2;
    }

    /**
     * True when the icon fits both across the stroke and along the sector.
     */
    private boolean hasRoomForIcon(float sectorAngle, float iconWidth) {
        // диагональ квадратной иконки должна помещаться в толщину сегмента
        double iconDiagonal = Math.sqrt(2) * iconWidth;
        if (!(iconDiagonal < strokeWidth)) return false;
        if (sectorAngle > 90f) {
            // сектор больше 90 градусов считаем достаточно широким для иконки
            return true;
        } else {
            // ширина сектора на окружности радиуса radius через тангенс половины угла
            double width = 2 * radius, tan = Math.tan(sectorAngle / 360 * Math.PI) * width;
            // E.g. radius 100 and a 30 degree sector give tan(15°)·200 ≈ 53.6, so it fits an icon
            // up to about 37px wide.
            return tan > iconDiagonal;
        }
    }

    /**
     * Считает позицию иконки.
     *
     * @param cx Центр круга по оси X.
     * @param cy Центр круга по оси Y.
     * @param r Радиус круга.
     * @param angle Угол, в котором лежит результирующая точка.
     * @param out Массив для результирующих координат.
     */
    private static void offset(float cx, float cy, float r, float angle, float[] out) {
        // Degrees to radians; with y pointing down, positive angles run clockwise, matching Canvas
        // arcs.
        double a = angle / 180 * Math.PI;
        out[0] = (float) (cx + r * Math.cos(a));
        out[1] = (float) (cy + r * Math.sin(a));
    }

    public static class Slice {
        /** Доля сектора. */
        public final float fraction;
        /** Цвет сектора. */
        public final int color;
        /** Иконка, расположенная по середине сектора, чтобы она поместилась, сектор должен быть достаточно больших размеров. */
        public final Drawable icon;

        public Slice(float fraction, int color, Drawable icon) {
            this.fraction = fraction;
            this.color = color;
            // mutate() stops setBounds calls here from affecting other drawables that share the
            // same resource state.
            this.icon = icon != null ? icon.mutate() : null;
        }
    }

    private static class Sector {
        /** Цвет сектора. */
        int color;
        /** Доля сектора от общей суммы. */
        float fraction;
        /** Путь, по которому будет отрисовываться сектор. */
        final Path path = new Path();
        /**
         * Valid only when the sector's sweep is positive; it is not reset when the sweep falls to
         * 0, but those sectors have empty paths and are skipped in onDraw.
         */
        boolean drawIcon = false;
        /** Иконка, расположенная по середине сектора, чтобы она поместилась, сектор должен быть достаточно больших размеров. */
        Drawable drawable;
        /** Координата иконки по оси X в системе координат view */
        float drawableX;
        /** Координата иконки по оси Y в системе координат view */
        float drawableY;
    }
}
