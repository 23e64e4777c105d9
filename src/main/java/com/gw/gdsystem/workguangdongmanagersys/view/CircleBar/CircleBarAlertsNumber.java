/*
 * Draws a grey full ring with a coloured arc on top that starts at twelve o'clock and runs
 * clockwise. setProgressAndTime animates the arc's sweep from 0 up to the given percentage and
 * redraws on each frame. Subclasses only replace the arc colour.
 */
package com.gw.gdsystem.workguangdongmanagersys.view.CircleBar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc grows to the given percentage (火灾自动报警). The other CircleBars change only the colour.
 */
public class CircleBarAlertsNumber extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private float sweep;
    /**
     * Subclasses overwrite this after calling super, and onDraw reads it on every frame.
     */
    protected int color = 0xfffe251a;

    public CircleBarAlertsNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setProgressAndTime(int progress, long time) {
        // One percent equals 3.6 degrees, so a progress of 50 sweeps 180 degrees and 100 sweeps
        // the full 360; each call starts again from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress * 3.6f);
        animator.setDuration(time);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the view, and using the shorter
        // side keeps the ring round, anchored at the top-left.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        paint.setColor(0xffe5e5e5);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(color);
        // -90 degrees is the top of the ring, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
