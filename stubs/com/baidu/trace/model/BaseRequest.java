// Stand-in for the Baidu trace SDK (com.baidu.trace, track-recording service and device; not served here):
// the common parameters of every request.
package com.baidu.trace.model;

public class BaseRequest {
    protected int tag;
    protected long serviceId;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
