/*
 * Task with id "0" that does nothing, which TaskCreator returns for any unknown id.
 */
package com.selvilia.kaifabu.cjzs.app

import com.effective.android.anchors.Task

class InitDefault : Task(TASK_ID, true) {

    companion object {
        const val TASK_ID = "0"
    }

    override fun run(name: String) {

    }
}
