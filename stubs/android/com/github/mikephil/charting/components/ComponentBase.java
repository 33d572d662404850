/*
 * Plain stand-in for MPAndroidChart, which is not served here. It keeps what it is given in fields
 * with getters, so a test can check what would be drawn; it is not a copy of the library.
 */
package com.github.mikephil.charting.components;

/**
 * A chart part that can be switched on or off.
 */
public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
