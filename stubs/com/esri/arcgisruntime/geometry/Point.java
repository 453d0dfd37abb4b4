// Stand-in for the ArcGIS Runtime map SDK (com.esri.arcgisruntime, map renderer; not served here):
// a point in a coordinate system.
package com.esri.arcgisruntime.geometry;

public class Point {
    private final double x;
    private final double y;
    private final SpatialReference spatialReference;

    public Point(double x, double y, SpatialReference spatialReference) {
        this.x = x;
        this.y = y;
        this.spatialReference = spatialReference;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }
}
