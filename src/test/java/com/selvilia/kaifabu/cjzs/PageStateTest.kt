/*
 * Checks the track list's page states: empty, failed with tap to retry, and loaded.
 */
package com.selvilia.kaifabu.cjzs

import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.ui.activity.TrackListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PageStateTest : AppTest() {

    @Test
    fun emptyFirstPageShowsTheEmptyState() {
        login()
        val screen = launch(TrackListActivity::class.java).get()
        waitFor { screen.textView("暂无数据") != null }
    }

    @Test
    fun failedFirstLoadShowsTheErrorStateAndATapRetries() {
        login()
        runBlocking { UserRepository.trackSave(1700000000, 1700000600).await() }
        // Points the app at a local port where the request fails, so the first load shows the
        // error state.
        System.setProperty("cjzs.server.url", "http://127.0.0.1:1/")
        val screen = launch(TrackListActivity::class.java).get()
        waitFor { screen.textView("加载失败，点击重试") != null }
        // The real base URL is restored before the tap, so the retry succeeds.
        System.setProperty("cjzs.server.url", server.baseUrl)
        screen.textView("加载失败，点击重试")!!.performClick()
        // The saved track spans 600 seconds, which the row shows as 10 minutes 0 seconds. The
        // error text is gone once it loads.
        waitFor { screen.textView("时长：10分0秒") != null }
        assertEquals(null, screen.textView("加载失败，点击重试"))
    }
}
