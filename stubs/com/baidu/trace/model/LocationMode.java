// Stand-in for the Baidu trace SDK (com.baidu.trace, track-recording service and device; not served here):
// the location modes a client can gather with.
package com.baidu.trace.model;

public enum LocationMode {
    High_Accuracy, Battery_Saving, Device_Sensors
}
