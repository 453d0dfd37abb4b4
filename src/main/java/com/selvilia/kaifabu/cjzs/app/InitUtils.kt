/*
 * Startup task with id "3" that initializes MMKV key-value storage before any read and turns off
 * the MVVM helper library's internal log output.
 */
package com.selvilia.kaifabu.cjzs.app

import com.effective.android.anchors.Task
import com.tencent.mmkv.MMKV
import me.hgj.mvvmhelper.base.getAppContext
import me.hgj.mvvmhelper.util.setMvvmHelperLog

class InitUtils : Task(TASK_ID, true) {

    companion object {
        const val TASK_ID = "3"
    }

    override fun run(name: String) {
        // 初始化缓存框架
        MMKV.initialize(getAppContext())
        //框架内部log开关
        setMvvmHelperLog(false)

    }
}
