/*
 * Plain stand-in for MPAndroidChart, which is not served here. It keeps what it is given in fields
 * with getters, so a test can check what would be drawn; it is not a copy of the library.
 */
package com.github.mikephil.charting.components;

/**
 * Text shown in a corner of the chart.
 */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
