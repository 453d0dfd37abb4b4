/*
 * Tests the list screens against the local server. These are the marker list with paging and
 * links, the marker picker that sends chosen points to the report map, the report list that
 * downloads a report and opens it, the track list, and the web screen. Each test seeds data
 * through UserRepository after login and launches the screen. settle moves the main looper's clock
 * forward so RecyclerView layout runs before rows are read. Clicks are judged by the next intent
 * the app started.
 */
package com.selvilia.kaifabu.cjzs

import android.app.Activity
import android.content.*
import android.database.MatrixCursor
import android.net.Uri
import android.os.*
import android.provider.MediaStore.MediaColumns as Col
import android.view.*
import android.webkit.WebView
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.PointInfo
import com.selvilia.kaifabu.cjzs.ui.activity.*
import com.selvilia.kaifabu.cjzs.ui.adapter.MarkerInfoAdapter
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ListsTest : AppTest() {

    /** MediaStore Downloads as on a device: a file in external storage, its path in DATA. */
    class FakeMediaStore : ContentProvider() {
        /**
         * Set by insert and read by query, so a query only works after an insert. Only the latest
         * inserted file is kept.
         */
        private lateinit var file: File
        override fun onCreate() = true
        /**
         * The file path is built from RELATIVE_PATH and DISPLAY_NAME under external storage. The
         * resolver's output stream for the returned uri is then bound to that file, so bytes the
         * app writes land where the test reads them.
         */
        override fun insert(u: Uri, v: ContentValues?): Uri = Uri.withAppendedPath(u, "1").also {
            file = File(Environment.getExternalStorageDirectory(), v!!.getAsString(Col.RELATIVE_PATH) + "/" + v.getAsString(Col.DISPLAY_NAME))
            file.parentFile!!.mkdirs()
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { file.outputStream() }
        }
        /**
         * Answers every query with one row holding the file's path in DATA, ignoring the
         * projection, selection and order.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Col.DATA)).apply { addRow(arrayOf(file.path)) }
        override fun getType(u: Uri): String? = null
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    }

    /** Saves [count] markers (the last newest, with [files]); their ids, newest first. */
    private fun markers(count: Int, files: String = "") = runBlocking {
        // Each marker gets a later timestamp than the one before and a longitude of 116.0 plus i,
        // so marker 2 sits at 118.0. Only the last and newest marker receives the files string.
        for (i in 1..count) UserRepository.addMarker("点$i", 1, 1, "", "${1700000000 + i}", 116.0 + i, 39.9, if (i == count) files else "", "").await()
        UserRepository.getlistMarker(1).await().data.map { it.id }
    }

    /** waitFor with the clock moving, so layouts and animations run. */
    private fun settle(done: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * Returns the RecyclerView once its adapter holds exactly count items and row 0 has a laid-out
     * view holder.
     */
    private fun Activity.rows(count: Int) = findViewById<RecyclerView>(R.id.list_recycler_view)
        .also { r -> settle { r.adapter!!.itemCount == count && r.findViewHolderForAdapterPosition(0) != null } }

    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Clicks, takes the next started intent, and asserts that it targets cls. It fails with a null
     * error if nothing was started, and returns the intent so its extras can be checked.
     */
    private fun View.opens(cls: Class<*>): Intent =
        performClick().let { nextStarted()!! }.also { assertEquals(cls.name, it.component!!.className) }

    /**
     * Depth-first search for the first WebView under this view, or null.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.run { (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() } }

    @Test
    fun markerListShowsTenThenLoadsTheRest() {
        login()
        markers(11)
        val list = launch(MarkerListActivity::class.java).get()
        val rows = list.rows(10)
        val refresh = list.mDataBind.listSmartRefresh
        // There are eleven markers and pages of 10. The first load shows 10, load-more brings in
        // the 11th (the oldest, 点1), and a second load-more is refused because no page is left.
        assertTrue(refresh.autoLoadMore())
        settle { rows.adapter!!.itemCount == 11 && refresh.state == RefreshState.None }
        assertEquals("点1", (rows.adapter as MarkerInfoAdapter).getItem(10).name)
        assertFalse(refresh.autoLoadMore())
    }

    @Test
    fun markerListLinksOpenTheirScreens() {
        login()
        // A PNG is uploaded first so the newest marker carries a file id the server knows, with a
        // fullurl to open.
        val photo = runBlocking { UserRepository.upFile(pngFile("p.png").path).await() }
        markers(2, photo.id.toString())
        val list = launch(MarkerListActivity::class.java).get()
        val rows = list.rows(2)
        val row = rows.row(0)
        // Only the marker saved with files shows its thumbnail.
        assertTrue(row.findViewById<View>(R.id.file_1).isShown)
        assertFalse(rows.row(1).findViewById<View>(R.id.file_1).isShown)
        val map = row.findViewById<View>(R.id.layout_address).opens(MapActivity::class.java).extras!!
        // The newest of two markers is at longitude 116.0 + 2 = 118.0, and it is passed on along
        // with its name.
        assertEquals(listOf(118.0, 39.9, "点2"), listOf(map.getDouble("lng"), map.getDouble("lat"), map.getString("point_name")))
        assertEquals(photo.fullurl, row.findViewById<View>(R.id.file_1).opens(WebActivity::class.java).getStringExtra("web_url"))
        val thumb = row.findViewById<ImageView>(R.id.file_1)
        waitFor { thumb.drawable != null }
        (rows.adapter as MarkerInfoAdapter).getItem(0).file_ids_list[0].fullurl = ""
        // After blanking the first file's URL, rebinding row 0 must clear the thumbnail from the
        // earlier load.
        rows.adapter!!.bindViewHolder(rows.getChildViewHolder(row) as BaseViewHolder, 0)
        assertNull(thumb.drawable)
        list.mToolbar.rightButton.opens(ReportListActivity::class.java)
        list.mDataBind.buttonExport.opens(MarkerSelectActivity::class.java)
        list.mDataBind.buttonTrack.opens(TrackListActivity::class.java)
        assertTrue(list.mToolbar.backView.isShown)
        // The toolbar's back view finishes the list screen.
        list.mToolbar.backView.performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun selectTogglesRowsAndSendsTheChosen() {
        login()
        val ids = markers(3)
        val screen = launch(MarkerSelectActivity::class.java).get()
        val rows = screen.rows(3)
        val first = rows.row(0).findViewById<CheckedTextView>(R.id.item_checktext)
        // With nothing chosen, the send button starts no screen.
        screen.mDataBind.button.performClick()
        assertNull(nextStarted())
        // Each tap toggles the row's check. The rows are then chosen in the order 2, 0.
        rows.row(0).performClick()
        assertTrue(first.isChecked)
        rows.row(0).performClick()
        assertFalse(first.isChecked)
        rows.row(2).performClick()
        rows.row(0).performClick()
        val report = screen.mDataBind.button.opens(MapReportActivity::class.java)
        // Points are sent in tap order, not row order, both as parcelables and as the bracketed id
        // string.
        assertEquals(listOf(ids[2], ids[0]), report.getParcelableArrayListExtra<PointInfo>("pointinfo")!!.map { it.id })
        assertEquals("[${ids[2]}, ${ids[0]}]", report.getStringExtra("pointinfo_ids"))
        // Sending also finishes the picker.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun reportTapDownloadsTheFileAndOpensIt() {
        // Registers FakeMediaStore under the media authority, so the app's Downloads insert and
        // its path query both reach it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        login()
        // Asking the server for the preview page of both markers produces exactly one report,
        // whose title is the file name the download is saved under.
        URL(server.baseUrl + "gathererAdmin.php/marker_report/preview/ids/" + markers(2).joinToString(",")).readText()
        val title = runBlocking { UserRepository.getReportList(1).await() }.data.single().title
        launch(ReportListActivity::class.java).get().rows(1).row(0).performClick()
        // peek leaves the intent queued, so nextStarted below still returns it.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val view = nextStarted()!!
        assertEquals(listOf(Intent.ACTION_VIEW, "text/html"), listOf(view.action, view.type))
        val file = File(Environment.getExternalStorageDirectory(), "Download/$title")
        assertTrue("<title>$title</title>" in file.readText())
        // The file is shared through the app's FileProvider, whose authority is the package name
        // plus .fileprovider.
        assertEquals(FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file), view.data)
    }

    @Test
    fun trackTapOpensItsPreview() {
        login()
        // A 600-second track is saved first, so the list has one row and its preview_url is known.
        val url = runBlocking { UserRepository.trackSave(1700000000, 1700000600).await(); UserRepository.getTrackList(1).await() }
            .data.single().preview_url
        val web = launch(TrackListActivity::class.java).get().rows(1).row(0).opens(WebActivity::class.java).extras!!
        // The web screen gets the track's preview URL and the track list's title.
        assertEquals(listOf(url, "轨迹列表"), listOf(web.getString("web_url"), web.getString("web_title")))
    }

    /**
     * Launches WebActivity with a fixed title extra and the given url.
     */
    private fun web(url: String) =
        launch(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("web_title", "图片信息").putExtra("web_url", url)).get()

    @Test
    fun webLoadsTheUrlAndBackWalksItsHistory() {
        val screen = web(server.baseUrl)
        val view = shadowOf(screen.window.decorView.webView()!!)
        assertEquals(server.baseUrl, view.lastLoadedUrl)
        assertEquals("图片信息", screen.mToolbar.titleView.text)
        // While the WebView has history, back calls goBack once and keeps the screen open. Without
        // history, back finishes the screen.
        view.setCanGoBack(true)
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, view.goBackInvocations)
        assertFalse(screen.isFinishing)
        view.setCanGoBack(false)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emptyUrlSaysSoAndLoadsNothing() {
        // An empty url replaces the title with an error text, and no WebView is added.
        val screen = web("")
        assertEquals("连接地址不存在", screen.mToolbar.titleView.text)
        assertNull(screen.window.decorView.webView())
    }
}
