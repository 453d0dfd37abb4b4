package com.selvilia.kaifabu.cjzs.app.ext

import com.selvilia.kaifabu.cjzs.app.widget.CustomToolBar
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.tencent.mmkv.MMKV
import me.hgj.mvvmhelper.ext.visible

/**
 * 获取MMKV
 */
val mmkv: MMKV
    get() = MMKV.mmkvWithID(ValueKey.MMKV_APP_KEY)

/**
 * 设置标题与返回键点击
 */
fun CustomToolBar.initBack(titleStr: String = "", onBack: (toolbar: CustomToolBar) -> Unit): CustomToolBar {
    setCenterTitle(titleStr)
    backView.visible()
    backView.setOnClickListener { onBack(this) }
    return this
}
