// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): the log switch.
package me.hgj.mvvmhelper.util

internal var isHelperLog = false

fun setMvvmHelperLog(isLog: Boolean) {
    isHelperLog = isLog
}
