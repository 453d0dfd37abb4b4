// Stand-in for the Baidu trace SDK (com.baidu.trace, track-recording service and device; not served here):
// the request for an entity's real-time location.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseRequest;

public class LocRequest extends BaseRequest {
    public LocRequest(long serviceId) {
        setServiceId(serviceId);
    }
}
