// Stand-in for achartengine's zoom event, under the name ZoomController uses
// (org.achartengine.controller.e): whether it zooms in, and by what rate.
package org.achartengine.controller;

public final class e {
    private final boolean zoomIn;
    private final float zoomRate;

    public e(boolean zoomIn, float zoomRate) {
        this.zoomIn = zoomIn;
        this.zoomRate = zoomRate;
    }
}
