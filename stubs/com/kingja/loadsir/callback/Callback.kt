// Stand-in for the LoadSir page-state library (com.kingja.loadsir, not served here): one page
// state; its view comes from onBuildView, else from the layout id of onCreateView.
package com.kingja.loadsir.callback

import android.content.Context
import android.view.View

abstract class Callback {
    open fun onCreateView(): Int = 0

    open fun onBuildView(context: Context): View? = null

    fun interface OnReloadListener {
        fun onReload(v: View)
    }
}
