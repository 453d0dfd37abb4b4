// Stand-in for the Anchors start-up library (com.effective.android.anchors, not served here):
// a start-up task with an id, run on a background thread when isAsync, else on the caller's thread.
package com.effective.android.anchors

abstract class Task(val id: String, val isAsync: Boolean) {
    abstract fun run(name: String)
}

interface TaskCreator {
    fun createTask(taskName: String): Task
}
