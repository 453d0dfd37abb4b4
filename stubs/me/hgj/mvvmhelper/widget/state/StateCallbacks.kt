// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): the loading, empty
// and error page states for LoadSir, built in code.
package me.hgj.mvvmhelper.widget.state

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.kingja.loadsir.callback.Callback

class BaseLoadingCallback : Callback() {
    override fun onBuildView(context: Context): View = FrameLayout(context).apply {
        addView(ProgressBar(context), FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
    }
}

class BaseEmptyCallback : Callback() {
    override fun onBuildView(context: Context): View = centredText(context, "暂无数据")
}

class BaseErrorCallback : Callback() {
    override fun onBuildView(context: Context): View = centredText(context, "加载失败，点击重试")
}

private fun centredText(context: Context, text: String) = TextView(context).apply {
    this.text = text
    gravity = Gravity.CENTER
}
