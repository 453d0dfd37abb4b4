@file:JvmName("DensityExt")

package com.selvilia.library.common.ext

import android.content.res.Resources

/**
 * dp 转 px
 */
fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
