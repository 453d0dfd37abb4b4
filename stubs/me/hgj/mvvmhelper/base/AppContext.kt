// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): the application
// context as a function.
package me.hgj.mvvmhelper.base

import android.app.Application

fun getAppContext(): Application = appContext
