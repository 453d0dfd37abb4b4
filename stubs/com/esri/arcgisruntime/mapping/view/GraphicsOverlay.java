// Stand-in for the ArcGIS Runtime map SDK (com.esri.arcgisruntime, map renderer; not served here):
// a layer of graphics over the map.
package com.esri.arcgisruntime.mapping.view;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay {
    private final List<Graphic> graphics = new ArrayList<>();

    public List<Graphic> getGraphics() {
        return graphics;
    }
}
