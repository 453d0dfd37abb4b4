/*
 * Checks under Robolectric that start-up ran each of its tasks and that the splash screen routes
 * by two stored flags. app_is_first_open keeps the guide until its join button is pressed, and
 * islogin then picks the main screen over login. The flags live in mmkv and stay set between
 * launches within one test.
 */
package com.selvilia.kaifabu.cjzs

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.hjq.toast.ToastUtils
import com.selvilia.kaifabu.cjzs.app.BaiduTrack
import com.selvilia.kaifabu.cjzs.app.api.HeadInterceptor
import com.selvilia.kaifabu.cjzs.app.ext.mmkv
import com.selvilia.kaifabu.cjzs.app.service.PlayerMusicService
import com.selvilia.kaifabu.cjzs.ui.activity.LoginActivity
import com.selvilia.kaifabu.cjzs.ui.activity.MainActivity
import com.selvilia.kaifabu.cjzs.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins

class StartupTest : AppTest() {

    @Test
    fun startUpRunsEveryTask() {
        assertTrue(RxHttpPlugins.getOkHttpClient().interceptors.any { it is HeadInterceptor })
        assertTrue(mmkv.putString("k", "v") && mmkv.getString("k", "") == "v")
        ToastUtils.show("hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        assertNotNull(BaiduTrack.mClient)
        // nextStartedService gives started services in order, so the music player service must be
        // the first one started.
        assertEquals(PlayerMusicService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun guideShowsJoinOnTheLastPageAndJoinGoesToLogin() {
        val splash = launch(SplashActivity::class.java).get()
        val join = splash.findViewById<View>(R.id.splash_join)
        val pager = splash.findViewById<android.view.ViewGroup>(R.id.splash_banner).getChildAt(0) as ViewPager2
        assertEquals(3, pager.adapter!!.itemCount)
        // Hidden on the first of the three pages; currentItem 2 is the last page, where it must
        // show.
        assertFalse(join.isShown)
        pager.currentItem = 2
        waitFor { join.isShown }
        join.performClick()
        // The default true makes this fail if the key was never written, so the click must have
        // stored false.
        assertFalse(mmkv.getBoolean("app_is_first_open", true))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun laterOpensSkipTheGuideByTheLoginFlag() {
        mmkv.putBoolean("app_is_first_open", false)
        // With the guide already seen, the splash screen finishes once set up and goes to login,
        // since islogin is not yet set.
        assertTrue(launch(SplashActivity::class.java).get().isFinishing)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        mmkv.putBoolean("islogin", true)
        launch(SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
