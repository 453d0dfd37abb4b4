/*
 * Maps each startup task id to a new task instance for the anchors project. An id outside the five
 * known ones yields InitDefault, which does nothing.
 */
package com.selvilia.kaifabu.cjzs.app

import com.effective.android.anchors.Task

object TaskCreator : com.effective.android.anchors.TaskCreator {
    override fun createTask(taskName: String): Task {
        return when (taskName) {
            InitNetWork.TASK_ID -> InitNetWork()
            InitComm.TASK_ID -> InitComm()
            InitUtils.TASK_ID -> InitUtils()
            InitToast.TASK_ID -> InitToast()
            InitBaiduTrack.TASK_ID -> InitBaiduTrack()
            else -> InitDefault()
        }
    }
}
