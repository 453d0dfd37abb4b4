// Stand-in for the Baidu trace SDK (com.baidu.trace, track-recording service and device; not served here):
// supplies custom attributes for gathered track points.
package com.baidu.trace.model;

import java.util.Map;

public interface OnCustomAttributeListener {
    Map<String, String> onTrackAttributeCallback();

    Map<String, String> onTrackAttributeCallback(long locTime);
}
