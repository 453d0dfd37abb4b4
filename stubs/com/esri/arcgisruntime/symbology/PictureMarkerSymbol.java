// Stand-in for the ArcGIS Runtime map SDK (com.esri.arcgisruntime, map renderer; not served here):
// a marker drawn from a picture at a url.
package com.esri.arcgisruntime.symbology;

public class PictureMarkerSymbol {
    private final String url;

    public PictureMarkerSymbol(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
