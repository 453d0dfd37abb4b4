/*
 * Base class for the app's Robolectric tests. One BackendServer per test class is started before
 * the class and stopped after it, and its base URL reaches the app through the cjzs.server.url
 * system property. Subclasses log in through the real repository, launch activities, and poll the
 * main looper with waitFor until answers from the network threads have been delivered. The helpers
 * share the Robolectric application and its shadow, which records each activity the app starts.
 */
package com.selvilia.kaifabu.cjzs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.selvilia.kaifabu.cjzs.app.ext.mmkv
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Runs the app under Robolectric against the backend stand-in, started on a free local port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: BackendServer
        /**
         * Counts logins made with the default number so each one is new: the first call gives
         * 13800000001 and the second 13800000002.
         */
        private var users = 0

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the system pick a free port. The property is set right after, before any
            // test makes a request.
            server = BackendServer.start(0)
            System.setProperty("cjzs.server.url", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds; answers arrive from the network threads. */
    fun waitFor(done: () -> Boolean) {
        // After 15 seconds, check throws an IllegalStateException that fails the test.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // Idling runs the callbacks the network threads have posted so far. The 10 ms sleep
            // then gives more callbacks time to arrive before done is tested again.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Logs a new user in through the app's own repository and stores the token as login does. */
    fun login(mobile: String = "1380000%04d".format(++users)): String = runBlocking {
        UserRepository.getSms(mobile).await()
        val token = UserRepository.login(mobile, server.codeFor(mobile)).await().userinfo.token
        mmkv.putString("token", token)
        mmkv.putBoolean("islogin", true)
        token
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so the returned
     * controller holds a laid-out screen that is ready for clicks.
     */
    fun <A : Activity> launch(cls: Class<A>, intent: Intent = Intent(app, cls)): ActivityController<A> =
        Robolectric.buildActivity(cls, intent).setup()

    /** A small PNG file named [name] in the cache folder, as a photo would be. */
    fun pngFile(name: String): File = File(app.cacheDir, name).apply {
        // Writes a 4×4 ARGB bitmap as PNG, so the file decodes as a real image when it is loaded
        // or uploaded.
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The shown text view that reads [text] on this screen, if any. */
    fun Activity.textView(text: String): TextView? = window.decorView.find(text)

    /**
     * Depth-first search over the view tree that returns the first shown TextView whose text
     * equals the string exactly. Hidden matches are skipped, and the result is null when nothing
     * matches.
     */
    private fun View.find(text: String): TextView? = when {
        this is TextView && isShown && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** The next activity that the app asked to start. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
