/*
 * Plain stand-in for MPAndroidChart, which is not served here. It keeps what it is given in fields
 * with getters, so a test can check what would be drawn; it is not a copy of the library.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A line chart view. It draws only each data set as a plain polyline, scaled to the left axis
 * range when one is set and to the data otherwise.
 */
public class LineChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean dragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            int n = set.getEntryCount();
            if (n < 2) {
                continue;
            }
            float min = Float.isNaN(axisLeft.getAxisMinimum()) ? 0 : axisLeft.getAxisMinimum();
            float max = axisLeft.getAxisMaximum();
            if (Float.isNaN(max)) {
                max = min;
                for (int j = 0; j < n; j++) {
                    max = Math.max(max, set.getEntryForIndex(j).getY());
                }
            }
            float range = max > min ? max - min : 1;
            float w = getWidth() - getPaddingLeft() - getPaddingRight();
            float h = getHeight() - getPaddingTop() - getPaddingBottom();
            paint.setColor(set.getColor());
            for (int j = 1; j < n; j++) {
                float x0 = getPaddingLeft() + w * (j - 1) / (n - 1);
                float x1 = getPaddingLeft() + w * j / (n - 1);
                float y0 = getPaddingTop() + h * (1 - (set.getEntryForIndex(j - 1).getY() - min) / range);
                float y1 = getPaddingTop() + h * (1 - (set.getEntryForIndex(j).getY() - min) / range);
                canvas.drawLine(x0, y0, x1, y1, paint);
            }
        }
    }
}
