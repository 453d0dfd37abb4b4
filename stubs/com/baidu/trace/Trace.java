// Stand-in for the Baidu trace SDK (com.baidu.trace, track-recording service and device; not served here):
// the track to record (service id, entity name) and the notification shown while it is traced.
package com.baidu.trace;

import android.app.Notification;

public class Trace {
    final long serviceId;
    final String entityName;
    Notification notification;

    public Trace(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
