/*
 * setData replaces the list as a whole and redraws, and onDraw lays out whatever list it holds at
 * that moment. An empty list draws only the grey baseline.
 */
package com.gw.gdsystem.workguangdongmanagersys.view.LineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the points given to setData as a line, each with its value above and its label below.
 * The y axis runs from 0 to 100, or to the largest value if that is more.
 */
public class LineChart extends View {
    private List<LineChartData> data = new ArrayList<LineChartData>();
    private Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        line.setStrokeWidth(2 * d);
        text.setTextSize(11 * d);
        text.setColor(0xff666666);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LineChartData> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float th = text.getTextSize();
        // The top and bottom margins of two text heights each leave room for the value above a
        // point and the label below the baseline.
        float top = th * 2, bottom = getHeight() - th * 2, n = data.size();
        line.setColor(0xffcccccc);
        canvas.drawLine(0, bottom, getWidth(), bottom, line);
        int max = 100;
        // Values above 100 raise the scale: with values 40 and 150, max is 150 and the 150 point
        // sits at the top.
        for (LineChartData p : data) max = Math.max(max, p.getPoint());
        line.setColor(0xff5f88e1);
        float px = 0, py = 0;
        for (int i = 0; i < n; i++) {
            LineChartData p = data.get(i);
            // Each point sits at the centre of an equal slot: a width of 300 with 3 points puts
            // them at 50, 150 and 250.
            float x = getWidth() * (i + 0.5f) / n;
            // A value of 0 lands on the baseline and a value equal to max lands at top; values in
            // between are placed linearly.
            float y = bottom - (bottom - top) * p.getPoint() / max;
            // Segments join each point to the one before it, so the first point has no incoming
            // line.
            if (i > 0) canvas.drawLine(px, py, x, y, line);
            canvas.drawCircle(x, y, line.getStrokeWidth() * 2, line);
            canvas.drawText(String.valueOf(p.getPoint()), x, y - th / 2, text);
            canvas.drawText(p.getItem(), x, bottom + th * 1.5f, text);
            px = x;
            py = y;
        }
    }
}
