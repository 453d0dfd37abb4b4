package com.selvilia.library.common.ext

/**
 * dp 转 px
 */
val Int.dp: Int
    get() = getDp(this)
