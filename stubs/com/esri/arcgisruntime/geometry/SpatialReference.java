// Stand-in for the ArcGIS Runtime map SDK (com.esri.arcgisruntime, map renderer; not served here):
// a coordinate system named by its WKID (CGCS2000 = 4490).
package com.esri.arcgisruntime.geometry;

public class SpatialReference {
    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    public int getWkid() {
        return wkid;
    }
}
