// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): the application
// context, found through ActivityThread, and the stack of live activities it keeps.
package me.hgj.mvvmhelper.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

private val currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
private var registered: Application? = null

/**
 * The running application; the first use with a new application starts tracking its activities.
 * Synchronized because the start-up tasks reach it from several threads at once.
 */
val appContext: Application
    @Synchronized get() {
        val app = currentApplication.invoke(null) as Application
        if (app !== registered) {
            registered = app
            ActivityStack.activities.clear()
            app.registerActivityLifecycleCallbacks(ActivityStack)
        }
        return app
    }

/** Live activities, oldest first. */
internal object ActivityStack : Application.ActivityLifecycleCallbacks {
    val activities = ArrayList<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities += activity }
    override fun onActivityDestroyed(activity: Activity) { activities -= activity }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
