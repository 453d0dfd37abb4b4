/*
 * Connects TaskCreator to the anchors project, and offers doJob, which busy-waits for the given
 * number of milliseconds.
 */
package com.selvilia.kaifabu.cjzs.app

import com.effective.android.anchors.Project
import java.util.Random

class AppTaskFactory : Project.TaskFactory(TaskCreator)

/**
 * 任务模拟
 */
fun doJob(millis: Long) {
    val start = System.currentTimeMillis()
    while (System.currentTimeMillis() < start + millis) {
        Random().nextInt(99) % 90
    }
}
