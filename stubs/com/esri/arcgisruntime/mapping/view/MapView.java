// Stand-in for the ArcGIS Runtime map SDK (com.esri.arcgisruntime, map renderer; not served here):
// a plain view that keeps its graphics overlays and the centre point; it draws only a background.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final List<GraphicsOverlay> graphicsOverlays = new ArrayList<>();
    private Point viewpointCenter;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8));
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    /**
     * Only stores the point and returns nothing; ArcGIS Runtime pans the map and returns a future.
     */
    public void setViewpointCenterAsync(Point center) {
        viewpointCenter = center;
    }

    public Point getViewpointCenter() {
        return viewpointCenter;
    }
}
