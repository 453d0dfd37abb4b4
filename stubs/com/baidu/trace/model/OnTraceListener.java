// Stand-in for the Baidu trace SDK (com.baidu.trace, track-recording service and device; not served here):
// the answers of starting and stopping tracing and gathering (status 0 = success).
package com.baidu.trace.model;

/**
 * Only the four start and stop answers are declared here; Baidu's OnTraceListener also declares
 * others, such as onBindServiceCallback and onPushCallback, which implementations there must
 * override too.
 */
public interface OnTraceListener {
    void onStartTraceCallback(int status, String message);

    void onStopTraceCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStopGatherCallback(int status, String message);
}
