/*
 * Builds a list section header: a row with a title TextView and a custom background drawable. The
 * drawable paints a filled band and an expand/collapse icon, and picks its colours from the view's
 * selected state. Clicks are routed to the title, so setExpandable, which fires the title's click,
 * runs whatever listener setOnClickListener installed. setDecorFlip changes the curve of the
 * right-hand decoration by rebuilding the drawable's paths.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;

public class ListHeaderView extends LinearLayoutCompat {
    private final TextView textTitle;

    public ListHeaderView(Context context, int accentColor, int elementColor) {
        super(context);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The background must stay a BgDrawable, because setDecorFlip casts it back to that type.
        setBackground(new BgDrawable(context, accentColor, elementColor));
        // getLayout is protected and called here from the constructor, so a subclass override runs
        // before the subclass's own fields are initialised.
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        // The tag is always the item_list_header id, even when a subclass's getLayout returns
        // another layout.
        setTag(R.layout.item_list_header);
        textTitle = findViewById(R.id.text_title);
    }

    public void setExpandable() {
        // callOnClick calls the title's listener directly, so it does nothing until
        // setOnClickListener has installed one.
        textTitle.callOnClick();
    }

    public void setTitle(CharSequence title) {
        textTitle.setText(title);
    }

    public void setDecorFlip(boolean isFlip) {
        ((BgDrawable) getBackground()).setDecorFlip(isFlip);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener goes to the title rather than the whole row, so only taps on the title
        // trigger it.
        textTitle.setOnClickListener(listener);
    }

    protected int getLayout() {
        return R.layout.item_list_header;
    }

    private static class BgDrawable extends Drawable {
        /**
         * This many pixels at the bottom of the bounds are left out of both paths, leaving a gap
         * between stacked headers.
         */
        public static final int SPACE_BETWEEN_HEADERS = 2;
        private final Path pathDecorLeft = new Path(), pathDecorRight = new Path();
        private final int accentColor;
        private final Drawable icon;
        private final ColorStateList accentColorList, bgColorList, circleColorList;
        private final int leftDecorWidth, leftDecorHeight, rightDecorWidth, circleRightMargin;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int accentDrawColor, bgDrawColor, circleDrawColor;
        /**
         * The sign holds the flip state: positive means not flipped, negative means flipped. Only
         * setDecorFlip changes it.
         */
        private int curveOffset;

        /**
         * The selected state comes first and the empty set last, because the empty set matches any
         * state. The lists built below therefore give elementColor or accentColor for selected
         * rows and accentColor or white for the rest.
         */
        private static final int STATES[][] = {new int[]{android.R.attr.state_selected}, new int[]{}};


        public BgDrawable(Context context, int accentColor, int elementColor) {
            super();
            this.accentColor = accentColor;
            Resources res = context.getResources();
            leftDecorWidth = res.getDimensionPixelSize(R.dimen.header_list_decor_left_width);
            leftDecorHeight = res.getDimensionPixelSize(R.dimen.header_list_decor_left_height);
            rightDecorWidth = res.getDimensionPixelSize(R.dimen.header_list_decor_right_width);
            circleRightMargin = res.getDimensionPixelSize(R.dimen.header_list_decor_circle_margin);
            curveOffset = res.getDimensionPixelSize(R.dimen.header_list_decor_curve_offset);
            bgColorList = ContextCompat.getColorStateList(context, R.color.list_header_bg);
            accentColorList = new ColorStateList(STATES, new int[]{elementColor, accentColor});
            icon = ContextCompat.getDrawable(context, R.drawable.ic_header_list_expand_collapse).mutate();
            circleColorList = new ColorStateList(STATES, new int[]{accentColor, Color.WHITE});
        }

        /**
         * Переворачивает изгиб правого декоратора.
         *
         * @param isFlip Переворачивает декоратор по-другому.
         */
        public void setDecorFlip(boolean isFlip) {
            // Returns early when the sign already matches the request. For example, with
            // curveOffset 8, setDecorFlip(false) gives true ^ false, so it returns.
            // setDecorFlip(true) gives false, so it goes on and curveOffset becomes -8.
            if ((curveOffset > 0) ^ isFlip) return;
            curveOffset = Math.abs(curveOffset) * (isFlip ? -1 : 1);
            // The paths are rebuilt from the current bounds because curveOffset is only read when
            // the paths are built.
            onBoundsChange(getBounds());
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            if (bounds.isEmpty()) return;
            pathDecorLeft.reset();
            pathDecorLeft.moveTo(bounds.left, bounds.top);
            pathDecorLeft.lineTo(bounds.right, bounds.top);
            // For example, with bounds from 0 to 50 high, the filled band ends at y = 48.
            pathDecorLeft.lineTo(bounds.right, bounds.height() - SPACE_BETWEEN_HEADERS);
            pathDecorLeft.lineTo(bounds.left, bounds.height() - SPACE_BETWEEN_HEADERS);
            pathDecorLeft.close();
            pathDecorRight.reset();
            pathDecorRight.moveTo(bounds.right, bounds.top);
            pathDecorRight.rLineTo(-rightDecorWidth, 0);
            // The curve starts rightDecorWidth in from the right edge and runs straight down. Its
            // second control point, halfway down, is shifted sideways by curveOffset, so a
            // positive value bows the curve right and a negative one bows it left.
            pathDecorRight.rCubicTo(0, 0, curveOffset, (bounds.height() - SPACE_BETWEEN_HEADERS) / 2, 0, (bounds.height() - SPACE_BETWEEN_HEADERS));
            pathDecorRight.rLineTo(rightDecorWidth, 0);
            pathDecorRight.close();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        @Override
        public boolean isStateful() {
            // Returning true makes the framework pass view state changes to onStateChange.
            return true;
        }

        @Override
        public void draw(Canvas canvas) {
            // The layout comes from the canvas size, not from getBounds.
            int left = canvas.getWidth(), cY = canvas.getHeight() / 2;
            //рисуем дефолтный bg
            paint.setColor(bgDrawColor);
            canvas.drawPath(pathDecorLeft, paint);
            //рисуем иконку
            paint.setColor(accentColor);
            canvas.save();
            int iWidth = icon.getIntrinsicWidth(), iHeight = icon.getIntrinsicHeight();
            // The icon sits circleRightMargin in from the right edge and is centred vertically.
            // For example, a 400 by 48 canvas, a margin of 16 and a 24 by 24 icon give a
            // translation of (360, 12).
            canvas.translate(left - circleRightMargin - iWidth, cY - iHeight / 2);
            icon.setBounds(0, 0, iWidth, iHeight);
            icon.draw(canvas);
            canvas.restore();
        }

        @Override
        protected boolean onStateChange(int[] stateSet) {
            int accentColor = accentColorList.getColorForState(stateSet, 0);
            int bgColor = bgColorList.getColorForState(stateSet, 0);
            int circleColor = circleColorList.getColorForState(stateSet, 0);
            // icon.setState runs first on every call, so the icon's state stays in step even when
            // no colour changes. The method returns true, asking for a redraw, only if the icon or
            // a colour changed.
            if (!icon.setState(stateSet) && (accentColor == accentDrawColor) && (bgColor == bgDrawColor) && (circleColor == circleDrawColor))
                return false;
            accentDrawColor = accentColor;
            bgDrawColor = bgColor;
            circleDrawColor = circleColor;
            return true;
        }

    }
}
