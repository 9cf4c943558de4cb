/*
 * Two value sets are kept apart: the bounds and start values staged by the setters, and
 * selectedMin and selectedMax, which drawing, touches and the listener use. valueToX and xToValue
 * map between values and pixels across the width less one radius at each end, so the thumbs stay
 * inside the view. Touches change the selected pair directly and report it on every step, while
 * releasing a thumb reports nothing.
 */
package com.example.hozti.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.hozti.R;
import com.example.hozti.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * A bar with two thumbs over the range minValue..maxValue. The setters only stage values; apply()
 * takes them in and tells the listener. A touch drags the thumb nearer to it.
 */
public class CrystalRangeSeekbar extends View {

    /**
     * Until these are set, the range is 0 to 100 with both thumbs at the ends.
     */
    private float minValue = 0, maxValue = 100, minStartValue = 0, maxStartValue = 100;
    private float selectedMin = 0, selectedMax = 100;
    /** 0 none, 1 the min thumb, 2 the max thumb. */
    private int pressedThumb = 0;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, which is 24 at density 2. The radius also sets the track's thickness (a
        // third of it) and the preferred height (three times it).
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public void apply() {
        // Clamps the start values into the bounds and keeps min at or below max. Bounds 18..60
        // with starts 10 and 80 give 18 and 60, and swapped starts 50 and 30 give 50 and 50.
        selectedMin = Math.max(minValue, Math.min(minStartValue, maxValue));
        selectedMax = Math.max(selectedMin, Math.min(maxStartValue, maxValue));
        invalidate();
        notifyListener();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener onRangeSeekbarChangeListener) {
        this.onRangeSeekbarChangeListener = onRangeSeekbarChangeListener;
    }

    private void notifyListener() {
        if (onRangeSeekbarChangeListener != null) {
            // Values are rounded to whole numbers, so 34.6 is reported as 35.
            onRangeSeekbarChangeListener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    private float valueToX(float value) {
        float usable = getWidth() - 2 * radius;
        // With equal bounds, both thumbs sit at the left end instead of dividing by zero. Width
        // 500 and radius 24 leave 452 usable pixels, so 50 on 0..100 lands at x 250.
        return radius + (maxValue == minValue ? 0 : (value - minValue) / (maxValue - minValue) * usable);
    }

    private float xToValue(float x) {
        // At least 1, so a view with no width yet cannot divide by zero. x 250 maps back to 50,
        // and touches past either end clamp to the bounds.
        float usable = Math.max(1, getWidth() - 2 * radius);
        float value = minValue + (x - radius) / usable * (maxValue - minValue);
        return Math.max(minValue, Math.min(value, maxValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for three radii, limited by the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        canvas.drawLine(valueToX(selectedMin), y, valueToX(selectedMax), y, paint);
        canvas.drawCircle(valueToX(selectedMin), y, radius, paint);
        canvas.drawCircle(valueToX(selectedMax), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit on the touch, the one that can move that
                // way is taken.
                float toMin = Math.abs(value - selectedMin), toMax = Math.abs(value - selectedMax);
                // With both thumbs at 20, a touch at 10 takes the min thumb, which can move left,
                // and a touch at 30 takes the max thumb.
                pressedThumb = toMin < toMax || (toMin == toMax && value < selectedMin) ? 1 : 2;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == 1) {
                    // A thumb cannot pass the other: dragging min to 70 while max is 60 leaves min
                    // at 60.
                    selectedMin = Math.min(value, selectedMax);
                } else if (pressedThumb == 2) {
                    selectedMax = Math.max(value, selectedMin);
                }
                invalidate();
                notifyListener();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After release, a MOVE changes neither value until the next DOWN picks a thumb.
                pressedThumb = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
