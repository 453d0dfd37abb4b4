/*
 * Walks the app screen by screen under Robolectric: each activity is built from the intent the
 * previous one started, its shown texts are printed, and a guide screen's join button is clicked.
 * The walk ends at the first screen that starts nothing by itself.
 */
package com.selvilia.kaifabu.cjzs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program (README): the backend stand-in on this machine, unless the setting
 * cjzs.server.url already names a server, and the app from its launcher activity, printing each
 * screen it reaches. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        if (System.getProperty("cjzs.server.url") == null) {
            // Port 0 lets the system choose a free port, and baseUrl reads the bound port back.
            System.setProperty("cjzs.server.url", BackendServer.start(0).baseUrl)
        }
        println("server: " + System.getProperty("cjzs.server.url"))
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views are laid out and isShown can hold for the texts below.
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("screen: ${cls.simpleName}: " + texts(activity.window.decorView))
            // On the guide, the join button goes on; every other screen is where the user acts.
            activity.findViewById<View>(R.id.splash_join)?.performClick()
            // Takes the first intent started since the last call, or null when the screen started
            // none, which ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
    }

    /**
     * Collects depth-first in child order, so texts print in layout order; hidden or empty text
     * views are left out.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown && view.text.isNotEmpty() -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
