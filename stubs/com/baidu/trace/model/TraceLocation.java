// Stand-in for the Baidu trace SDK (com.baidu.trace, track-recording service and device; not served here):
// a real-time location.
package com.baidu.trace.model;

public class TraceLocation {
    private final double latitude;
    private final double longitude;

    public TraceLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "TraceLocation [latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}
