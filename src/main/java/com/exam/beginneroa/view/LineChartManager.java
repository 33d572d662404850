/*
 * Drives one LineChart. The constructor fixes the axis layout once. showLineChart then replaces
 * the chart data with a single filled series and its x labels. setDescription and setYAxis adjust
 * the chart afterwards and each calls invalidate to redraw.
 */
package com.exam.beginneroa.view;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图设置：one filled line, x labels at the bottom, only the left y axis.
 */
public class LineChartManager {

    private final LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        lineChart.getAxisRight().setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops x labels at fractional positions, so each label sits on an integer
        // index into xLabels.
        xAxis.setGranularity(1f);
    }

    /**
     * 展示一条折线：point i is (i, yValues[i]) and is labelled xLabels[i].
     */
    public void showLineChart(List<String> xLabels, List<Integer> yValues, String label, int color, Drawable fill) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            // x is the list index, so points are evenly spaced whatever the labels say: yValues
            // [3, 5, 2] gives (0,3), (1,5), (2,2).
            entries.add(new Entry(i, yValues.get(i)));
        }
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(color);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(fill);

        XAxis xAxis = lineChart.getXAxis();
        // The formatter looks up xLabels by x index and shows an empty string for an index past
        // its end, so a point beyond the label list goes unlabelled.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabels));
        // force is false, so the chart treats the count as a target and spaces labels itself.
        xAxis.setLabelCount(xLabels.size(), false);

        lineChart.setData(new LineData(dataSet));
    }

    public void setDescription(String str) {
        Description description = lineChart.getDescription();
        description.setText(str);
        lineChart.invalidate();
    }

    /**
     * 设置Y轴范围和标签个数
     */
    public void setYAxis(float max, float min, int labelCount) {
        YAxis leftAxis = lineChart.getAxisLeft();
        // A fixed maximum and minimum stop the left axis from rescaling to each new data set.
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }
}
