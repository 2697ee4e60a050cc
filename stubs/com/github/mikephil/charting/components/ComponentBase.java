// Stand-in for MPAndroidChart 2.x (not served by the registries here): a chart part's settings, kept, not drawn.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;
    /**
     * Starts at 0, which is transparent, where MPAndroidChart starts at black.
     */
    private int textColor;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
