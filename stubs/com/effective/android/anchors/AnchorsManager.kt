// Stand-in for the Anchors start-up library (com.effective.android.anchors, not served here):
// start() runs async tasks on a background pool and the others on the calling thread, then waits
// until every anchor task has finished.
package com.effective.android.anchors

import android.util.Log
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class AnchorsManager private constructor() {
    private var debuggable = false
    private val anchors = HashSet<String>()
    private val executor = Executors.newCachedThreadPool { Thread(it, "anchors").apply { isDaemon = true } }

    fun debuggable(debuggable: Boolean): AnchorsManager = apply { this.debuggable = debuggable }

    fun addAnchor(vararg ids: String): AnchorsManager = apply { anchors.addAll(ids) }

    fun start(task: Task) {
        val tasks = if (task is Project) task.tasks else listOf(task)
        // Tasks are split only by isAsync and run in list order here; the Anchors library instead
        // orders a project's tasks by the dependencies declared between them and starts each only
        // after those it depends on have finished.
        val (async, sync) = tasks.partition { it.isAsync }
        val latch = CountDownLatch(async.count { it.id in anchors })
        var error: Throwable? = null
        async.forEach { t ->
            executor.execute {
                try {
                    runTask(t)
                } catch (e: Throwable) {
                    error = error ?: e
                } finally {
                    if (t.id in anchors) latch.countDown()
                }
            }
        }
        sync.forEach { runTask(it) }
        latch.await()
        error?.let { throw it }
    }

    private fun runTask(t: Task) {
        val begin = System.currentTimeMillis()
        t.run(t.id)
        if (debuggable) Log.d("Anchors", "task ${t.id} on ${Thread.currentThread().name}: ${System.currentTimeMillis() - begin} ms")
    }

    companion object {
        private val instance = AnchorsManager()
        @JvmStatic fun getInstance(): AnchorsManager = instance
    }
}
