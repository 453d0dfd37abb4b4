package com.selvilia.kaifabu.cjzs.app.util

import android.os.Build

object AppUtils {

    /**
     * 是否为 Android 10 (Q) 及以上
     */
    fun checkedAndroid_Q(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
