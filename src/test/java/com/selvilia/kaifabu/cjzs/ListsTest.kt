package com.selvilia.kaifabu.cjzs

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.MarkerInfo
import com.selvilia.kaifabu.cjzs.data.response.PointInfo
import com.selvilia.kaifabu.cjzs.ui.activity.*
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ListsTest : AppTest() {

    /** MediaStore's Downloads as on a device (Robolectric has none): files under external storage, with their path in DATA. */
    class FakeMediaStore : ContentProvider() {
        private val files = ArrayList<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, v: ContentValues?): Uri {
            files += File(Environment.getExternalStorageDirectory(), v!!.getAsString(MediaColumns.RELATIVE_PATH) + "/" + v.getAsString(MediaColumns.DISPLAY_NAME))
            return ContentUris.withAppendedId(uri, files.size.toLong())
        }
        private fun file(uri: Uri) = files[ContentUris.parseId(uri).toInt() - 1]
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            file(uri).apply { parentFile!!.mkdirs() }.let { ParcelFileDescriptor.open(it, ParcelFileDescriptor.parseMode(mode)) }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaColumns.DATA, MediaColumns.DISPLAY_NAME)).apply { addRow(arrayOf(file(uri).path, file(uri).name)) }
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    /** Saves [count] markers, the last one newest; returns their ids, newest first. */
    private fun markers(count: Int, lastFiles: String = ""): List<Int> = runBlocking {
        for (i in 1..count) UserRepository.addMarker("点$i", 1, 1, "", "${1700000000 + i}", 116.0 + i, 39.9, if (i == count) lastFiles else "", "CGCS2000").await()
        UserRepository.getlistMarker(1).await().data.map { it.id }
    }

    /** Like waitFor, with the clock moving on so layouts and animations run. */
    private fun settle(done: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    private fun Activity.rows(count: Int): RecyclerView = findViewById<RecyclerView>(R.id.list_recycler_view).also { r ->
        settle { r.data.size == count && r.findViewHolderForAdapterPosition(0) != null }
    }

    private val RecyclerView.data get() = (adapter as BaseQuickAdapter<*, *>).data

    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    private fun opened(cls: Class<*>): Intent = nextStarted()!!.also { assertEquals(cls.name, it.component!!.className) }

    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun markerListShowsTenAndLoadMoreAppendsTheRest() {
        login()
        markers(11)
        val list = launch(MarkerListActivity::class.java).get()
        val rows = list.rows(10)
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.list_smart_refresh)
        assertTrue(refresh.autoLoadMore())
        settle { rows.data.size == 11 && refresh.state == RefreshState.None }
        assertEquals("点1", (rows.data[10] as MarkerInfo).name)
        assertFalse(refresh.autoLoadMore())
    }

    @Test
    fun markerListLinksOpenTheirScreens() {
        val photo = runBlocking { login(); UserRepository.upFile(File(app.cacheDir, "p.jpg").apply { writeBytes(byteArrayOf(1)) }.path).await() }
        markers(2, photo.id.toString())
        val list = launch(MarkerListActivity::class.java).get()
        val row = list.rows(2).row(0)
        assertTrue(row.findViewById<View>(R.id.file_1).isShown)
        assertFalse(list.rows(2).row(1).findViewById<View>(R.id.file_1).isShown)
        row.findViewById<View>(R.id.layout_address).performClick()
        val map = opened(MapActivity::class.java)
        assertEquals(listOf(118.0, 39.9, "点2"), listOf(map.getDoubleExtra("lng", 0.0), map.getDoubleExtra("lat", 0.0), map.getStringExtra("point_name")))
        row.findViewById<View>(R.id.file_1).performClick()
        assertEquals(photo.fullurl, opened(WebActivity::class.java).getStringExtra("web_url"))
        list.mToolbar.rightButton.performClick()
        opened(ReportListActivity::class.java)
        list.findViewById<View>(R.id.button_export).performClick()
        opened(MarkerSelectActivity::class.java)
        list.findViewById<View>(R.id.button_track).performClick()
        opened(TrackListActivity::class.java)
    }

    @Test
    fun selectTogglesRowsAndGoesOnWithTheChosen() {
        login()
        val ids = markers(3)
        val screen = launch(MarkerSelectActivity::class.java).get()
        val rows = screen.rows(3)
        val checked = { i: Int -> rows.row(i).findViewById<CheckedTextView>(R.id.item_checktext).isChecked }
        screen.findViewById<View>(R.id.button).performClick()
        assertNull(nextStarted())
        rows.row(0).performClick()
        assertTrue(checked(0))
        rows.row(0).performClick()
        assertFalse(checked(0))
        rows.row(2).performClick()
        rows.row(0).performClick()
        screen.findViewById<View>(R.id.button).performClick()
        val report = opened(MapReportActivity::class.java)
        assertEquals(listOf(ids[2], ids[0]), report.getParcelableArrayListExtra<PointInfo>("pointinfo")!!.map { it.id })
        assertEquals("[${ids[2]}, ${ids[0]}]", report.getStringExtra("pointinfo_ids"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun reportTapDownloadsTheFileAndOpensIt() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        login()
        val ids = markers(2)
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "gathererAdmin.php/marker_report/preview/ids/${ids.joinToString(",")}").build()).execute().close()
        val title = runBlocking { UserRepository.getReportList(1).await() }.data.single().title
        launch(ReportListActivity::class.java).get().rows(1).row(0).performClick()
        var view: Intent? = null
        try { settle { nextStarted().also { view = it } != null } } catch (e: IllegalStateException) { throw AssertionError("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dir=" + File(Environment.getExternalStorageDirectory(), "Download").list()?.toList()) }
        assertEquals(Intent.ACTION_VIEW, view!!.action)
        assertEquals("text/html", view!!.type)
        assertEquals(title, view!!.data!!.lastPathSegment)
        assertTrue(app.contentResolver.openInputStream(view!!.data!!)!!.reader().readText().contains("<title>$title</title>"))
    }

    @Test
    fun trackTapOpensItsPreview() {
        login()
        val url = runBlocking { UserRepository.trackSave(1700000000, 1700000600).await(); UserRepository.getTrackList(1).await() }.data.single().preview_url
        launch(TrackListActivity::class.java).get().rows(1).row(0).performClick()
        val web = opened(WebActivity::class.java)
        assertEquals(listOf(url, "轨迹列表"), listOf(web.getStringExtra("web_url"), web.getStringExtra("web_title")))
    }

    private fun web(url: String) = launch(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("web_title", "图片信息").putExtra("web_url", url)).get()

    @Test
    fun webPageLoadsTheUrlAndBackWalksItsHistory() {
        val screen = web(server.baseUrl + "track/1")
        val view = screen.window.decorView.webView()!!
        assertEquals(server.baseUrl + "track/1", shadowOf(view).lastLoadedUrl)
        assertEquals("图片信息", screen.mToolbar.titleView.text)
        shadowOf(view).setCanGoBack(true)
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(view).goBackInvocations)
        assertFalse(screen.isFinishing)
        shadowOf(view).setCanGoBack(false)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emptyUrlSaysSoAndLoadsNothing() {
        val screen = web("")
        assertEquals("连接地址不存在", screen.mToolbar.titleView.text)
        assertNull(screen.window.decorView.webView())
    }
}
