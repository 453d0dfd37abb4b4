/*
 * Application entry point that, in the main process only, hands five startup tasks to the anchors
 * library. The library builds each task from its id through AppTaskFactory and TaskCreator. Any
 * other named process only logs its name, and a process whose name cannot be read does nothing.
 */
package com.selvilia.kaifabu.cjzs.app

import android.app.Application
import android.util.Log
import com.effective.android.anchors.AnchorsManager
import com.effective.android.anchors.Project
import me.hgj.mvvmhelper.ext.getCurrentProcessName

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        val currentProcessName = getCurrentProcessName()
        // The main process is the one whose name equals the package name, and only it runs the
        // shared setup.
        when (currentProcessName) {
            packageName -> onMainProcessInit()
            null -> {
            }
            else -> onOtherProcessInit(currentProcessName)
        }
    }

    private fun onMainProcessInit() {
        //异步初始化流程,各业务独立初始化，通过AnchorsManager通知
        AnchorsManager.getInstance()
            .debuggable(false)
            .addAnchor(InitNetWork.TASK_ID, InitUtils.TASK_ID, InitComm.TASK_ID, InitToast.TASK_ID, InitBaiduTrack.TASK_ID)
            .start(
                Project
                    .Builder("app", AppTaskFactory())
                    .add(InitNetWork.TASK_ID)
                    .add(InitComm.TASK_ID)
                    .add(InitUtils.TASK_ID)
                    .add(InitToast.TASK_ID)
                    .add(InitBaiduTrack.TASK_ID)
                    .build()
            )

    }

    /**
     * 主进程之外的独立进行初始化
     */
    private fun onOtherProcessInit(processName: String) {
        Log.e("PictureSelector", "onOtherProcessInit: $processName")
    }
}
