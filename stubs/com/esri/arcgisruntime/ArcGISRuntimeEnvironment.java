// Stand-in for the ArcGIS Runtime map SDK (com.esri.arcgisruntime, map renderer; not served here):
// the licence and API key calls; nothing here checks or uses them.
package com.esri.arcgisruntime;

public final class ArcGISRuntimeEnvironment {
    private ArcGISRuntimeEnvironment() {
    }

    /**
     * Empty here, unlike ArcGIS Runtime, which keeps the key for its service requests.
     */
    public static void setApiKey(String apiKey) {
    }

    public static void setLicense(String license) {
    }
}
