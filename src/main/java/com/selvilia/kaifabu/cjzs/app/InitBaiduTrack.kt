/*
 * Startup task with id "5" that initializes BaiduTrack with the application context.
 */
package com.selvilia.kaifabu.cjzs.app

import com.effective.android.anchors.Task
import me.hgj.mvvmhelper.base.getAppContext

class InitBaiduTrack : Task(TASK_ID, false) {

    companion object {
        const val TASK_ID = "5"
    }

    override fun run(name: String) {
        BaiduTrack.init(getAppContext())
    }
}
