// Stand-in for the Baidu trace SDK (com.baidu.trace, track-recording service and device; not served here):
// keeps whether tracing and gathering are on, shows the trace's notification while tracing, answers
// on the main thread, and reads real-time locations from the device's last known location.
package com.baidu.trace;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.TraceLocation;

public class LBSTraceClient {
    private static final int NOTIFICATION_ID = 1001;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mTraceStarted;
    private boolean mGatherStarted;

    public LBSTraceClient(Context context) {
        mContext = context.getApplicationContext();
    }

    // This device gathers and uploads no track points of its own, so the intervals, the mode and
    // the attribute listener change nothing here.
    public void setInterval(int gatherInterval, int packInterval) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOnCustomAttributeListener(OnCustomAttributeListener listener) {
    }

    public boolean isTraceStarted() {
        return mTraceStarted;
    }

    public boolean isGatherStarted() {
        return mGatherStarted;
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        mTraceStarted = true;
        if (trace.notification != null) {
            notificationManager().notify(NOTIFICATION_ID, trace.notification);
        }
        // Always answers status 0 here, whatever the trace holds; the Baidu SDK starts its trace
        // service and can answer a non-zero status when starting fails.
        mHandler.post(() -> listener.onStartTraceCallback(0, "start trace success"));
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        mTraceStarted = false;
        mGatherStarted = false;
        notificationManager().cancel(NOTIFICATION_ID);
        mHandler.post(() -> listener.onStopTraceCallback(0, "stop trace success"));
    }

    public void startGather(OnTraceListener listener) {
        mGatherStarted = true;
        mHandler.post(() -> listener.onStartGatherCallback(0, "start gather success"));
    }

    public void stopGather(OnTraceListener listener) {
        mGatherStarted = false;
        mHandler.post(() -> listener.onStopGatherCallback(0, "stop gather success"));
    }

    public void queryRealTimeLoc(LocRequest request, OnEntityListener listener) {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        TraceLocation traceLocation = location == null ? new TraceLocation(0, 0)
                : new TraceLocation(location.getLatitude(), location.getLongitude());
        mHandler.post(() -> listener.onReceiveLocation(traceLocation));
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
