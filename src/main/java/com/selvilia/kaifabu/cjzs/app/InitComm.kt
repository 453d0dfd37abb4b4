/*
 * Startup task with id "2" that installs process-wide defaults for SmartRefreshLayout and LoadSir.
 * It must finish before any screen creates a refresh layout or registers a LoadSir page, or that
 * screen misses these defaults.
 */
package com.selvilia.kaifabu.cjzs.app

import android.content.Context
import com.effective.android.anchors.Task
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.selvilia.kaifabu.cjzs.R
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.widget.state.BaseEmptyCallback
import me.hgj.mvvmhelper.widget.state.BaseErrorCallback
import me.hgj.mvvmhelper.widget.state.BaseLoadingCallback

/**
 * The second constructor argument, true, marks this task as asynchronous for the anchors
 * scheduler.
 */
class InitComm : Task(TASK_ID, true) {

    companion object {
        const val TASK_ID = "2"
    }

    /**
     * LoadSir gets error, empty and loading pages, and each registered view starts on
     * SuccessCallback, which shows the real content until another state is set.
     */
    override fun run(name: String) {


        //设置全局的初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer { context: Context, layout: RefreshLayout ->
            //全局设置（优先级最低）
            layout.setEnableScrollContentWhenLoaded(true) //是否在全部加载结束之后Scroll内容预览
            layout.setFooterTriggerRate(0.6f)
        }
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, _: RefreshLayout ->
            //指定为经典Header
            val ch = ClassicsHeader(context)
            // Each new header gets the colorBlack resource as its accent color.
            ch.setAccentColor(getColorExt(R.color.colorBlack))
            ch //全局设置主题颜色
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
            //指定为经典Footer
            val ch = ClassicsFooter(context)
            ch.setAccentColor(getColorExt(R.color.colorBlack))
            // The lambda's last expression is the footer itself, and the creator runs once per
            // layout, so no two layouts share a footer instance.
            ch //全局设置主题颜色
        }


        //注册状态页面管理。其实就是界面上的正在加载动画、无数据页面、错误重试页面等的包裹器
        LoadSir.beginBuilder()
            .addCallback(BaseErrorCallback())
            .addCallback(BaseEmptyCallback())
            .addCallback(BaseLoadingCallback())
            .setDefaultCallback(SuccessCallback::class.java) //设置默认状态页
            .commit()

    }
}
