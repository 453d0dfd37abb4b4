// Stand-in for the Baidu trace SDK (com.baidu.trace, track-recording service and device; not served here):
// receives the answers of entity queries.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.TraceLocation;

public abstract class OnEntityListener {
    public void onReceiveLocation(TraceLocation location) {
    }
}
