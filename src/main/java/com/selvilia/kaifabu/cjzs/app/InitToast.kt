/*
 * Startup task with id "4" that initializes the toast library and places toasts at the bottom of
 * the screen.
 */
package com.selvilia.kaifabu.cjzs.app

import android.view.Gravity
import com.effective.android.anchors.Task
import com.hjq.toast.ToastUtils
import com.selvilia.library.common.ext.getDp
import me.hgj.mvvmhelper.base.getAppContext

class InitToast : Task(TASK_ID, false) {

    companion object {
        const val TASK_ID = "4"
    }

    override fun run(name: String) {
        ToastUtils.init(getAppContext())
        // getDp turns 100 into pixels for the vertical offset, which raises toasts above the
        // bottom edge.
        ToastUtils.setGravity(Gravity.BOTTOM,0, getDp(100))
    }


}
