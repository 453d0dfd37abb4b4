// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): process name,
// colours and starting or finishing activities from anywhere.
package me.hgj.mvvmhelper.ext

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import me.hgj.mvvmhelper.base.ActivityStack
import me.hgj.mvvmhelper.base.appContext

/** This process's name: the package name in the main process. */
fun getProcessName(): String? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
    else Class.forName("android.app.ActivityThread").getMethod("currentProcessName").invoke(null) as String?

fun getCurrentProcessName(): String? = getProcessName()

fun getColorExt(@ColorRes color: Int): Int = ContextCompat.getColor(appContext, color)

/** The newest activity that is not finishing, if any. */
private fun topActivity(): Activity? {
    appContext
    return ActivityStack.activities.lastOrNull { !it.isFinishing }
}

fun toStartActivity(cls: Class<*>) {
    toStartActivity(cls, -1, Bundle())
}

fun toStartActivity(cls: Class<*>, bundle: Bundle) {
    toStartActivity(cls, -1, bundle)
}

/** Starts from the top activity (for a result when requestCode >= 0), else as a new task. */
fun toStartActivity(cls: Class<*>, requestCode: Int, bundle: Bundle) {
    val top = topActivity()
    if (top != null) {
        top.startActivityForResult(Intent(top, cls).putExtras(bundle), requestCode)
    } else {
        appContext.startActivity(Intent(appContext, cls).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

fun finishAllActivity() {
    appContext
    ActivityStack.activities.toList().forEach { it.finish() }
}
