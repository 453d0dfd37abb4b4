/*
 * Covers SMS-code login, the home map, track recording, logout, the single-point map and the
 * report map. Each test runs the real activity against the local server. Results are read from
 * MMKV, toasts, notifications, started intents, and the map view's graphics. graphics flattens
 * every overlay of a screen's MapView into one list, so assertions see markers in overlay order
 * and then insertion order.
 */
package com.selvilia.kaifabu.cjzs

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import com.esri.arcgisruntime.mapping.view.MapView
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.app.ext.mmkv
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.PointInfo
import com.selvilia.kaifabu.cjzs.ui.activity.LoginActivity
import com.selvilia.kaifabu.cjzs.ui.activity.MainActivity
import com.selvilia.kaifabu.cjzs.ui.activity.MapActivity
import com.selvilia.kaifabu.cjzs.ui.activity.MapReportActivity
import com.selvilia.kaifabu.cjzs.ui.activity.MarkerAddActivity
import com.selvilia.kaifabu.cjzs.ui.activity.WebActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginHomeTest : AppTest() {

    private fun graphics(screen: android.app.Activity) =
        screen.findViewById<MapView>(R.id.map_view).graphicsOverlays.flatMap { it.graphics }

    @Test
    fun smsCodeLogsInAndOpensHome() {
        val screen = launch(LoginActivity::class.java).get()
        screen.findViewById<EditText>(R.id.login_mobile).setText("13911112222")
        screen.findViewById<View>(R.id.login_sms).performClick()
        // The SMS request runs off the main thread, and the server holds a code for the number
        // only once that request has arrived.
        waitFor { server.codeFor("13911112222") != null }
        screen.findViewById<EditText>(R.id.login_code).setText(server.codeFor("13911112222"))
        screen.findViewById<View>(R.id.login_submit).performClick()
        // The login screen finishing marks the end of the flow. By then the token, the mobile
        // number and the login flag must be stored.
        waitFor { screen.isFinishing }
        assertTrue(mmkv.getString("token", "")!!.isNotEmpty())
        assertEquals("13911112222", mmkv.getString("mobile", ""))
        assertTrue(mmkv.getBoolean("islogin", false))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun wrongCodeToastsTheServersMessage() {
        val screen = launch(LoginActivity::class.java).get()
        screen.findViewById<EditText>(R.id.login_mobile).setText("13911113333")
        // This code was never issued for the number, so the server rejects it and the toast must
        // show the server's own message.
        screen.findViewById<EditText>(R.id.login_code).setText("0000")
        screen.findViewById<View>(R.id.login_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码不正确" }
        // A failed login keeps the screen open and starts nothing.
        assertFalse(screen.isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun homeMapShowsMyMarkersAndAddOpensAtTheDeviceLocation() {
        login()
        runBlocking {
            // The second marker has type 99, which the home map draws with NetUrl.IC_Map_MARKER
            // instead of an icon from the server.
            UserRepository.addMarker("电杆", 1, 1, "", "1700000000", 116.3, 39.9, "", "CGCS2000").await()
            UserRepository.addMarker("无类", 1, 99, "", "1700000001", 116.4, 39.8, "", "CGCS2000").await()
        }
        val home = launch(MainActivity::class.java).get()
        // Markers arrive over the network, so the test polls until both graphics are drawn.
        waitFor { graphics(home).size == 2 }
        // Home is a root screen, so its toolbar hides the back view.
        assertFalse(home.mToolbar.backView.isShown)
        assertEquals(listOf("电杆", "无类"), graphics(home).map { it.attributes["name"] })
        // Type 1 gets an icon under the server's icon path; the unmatched type falls back to the
        // default marker URL.
        assertEquals(listOf(server.baseUrl + "icon/1e88e5.png", NetUrl.IC_Map_MARKER), graphics(home).map { it.symbol.url })
        assertEquals(116.4, graphics(home)[1].geometry.x, 0.0)
        val location = Location(LocationManager.GPS_PROVIDER).apply { longitude = 116.5; latitude = 39.7 }
        // The add button reads the last known GPS fix, so the fix must be set before the click.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        home.findViewById<View>(R.id.main_add).performClick()
        var add: Intent? = null
        // Polls for the started intent rather than reading it once, and keeps the captured intent
        // in add.
        waitFor { nextStarted().also { add = it } != null }
        assertEquals(MarkerAddActivity::class.java.name, add!!.component!!.className)
        // The fix's coordinates are passed on unchanged as the lng and lat extras.
        assertEquals(116.5, add!!.getDoubleExtra("lng", 0.0), 0.0)
        assertEquals(39.7, add!!.getDoubleExtra("lat", 0.0), 0.0)
    }

    @Test
    fun trackStartAndStopSavesATrack() {
        login()
        val home = launch(MainActivity::class.java).get()
        val track = home.findViewById<android.widget.Button>(R.id.main_track)
        track.performClick()
        // Starting a track switches the label to stop and stores the start time in seconds. The
        // 5.0 delta allows for delay between the click and this check.
        assertEquals(home.getString(R.string.main_track_stop), track.text)
        assertEquals(System.currentTimeMillis() / 1000.0, mmkv.getLong("track_starttime", 0).toDouble(), 5.0)
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // Exactly one notification is posted while tracking.
        assertEquals("\u91c7\u96c6\u52a9\u624b", shadowOf(notifications.allNotifications.single()).contentTitle)
        track.performClick()
        // Stopping saves the track on the server. After the confirming toast, the label is back,
        // the notification is gone, and the server lists one track.
        waitFor { ShadowToast.getTextOfLatestToast() == "轨迹保存成功" }
        assertEquals(home.getString(R.string.main_track), track.text)
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(1, runBlocking { UserRepository.getTrackList(1).await() }.data.size)
    }

    @Test
    fun logoutClearsTheLoginAndOpensLogin() {
        login()
        val home = launch(MainActivity::class.java).get()
        home.findViewById<View>(R.id.main_logout).performClick()
        waitFor { home.isFinishing }
        // Logout clears the login flag and the token, finishes home and starts the login screen.
        assertFalse(mmkv.getBoolean("islogin", false))
        assertEquals("", mmkv.getString("token", ""))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun mapCentresOnTheGivenPoint() {
        // An empty icon_url makes the map draw the point with NetUrl.IC_Map_MARKER.
        val intent = Intent(app, MapActivity::class.java).putExtra("lng", 116.3).putExtra("lat", 39.9)
            .putExtra("point_name", "水井").putExtra("icon_url", "")
        val screen = launch(MapActivity::class.java, intent).get()
        val center = screen.findViewById<MapView>(R.id.map_view).viewpointCenter
        // The viewpoint is centred exactly on the given lng and lat, and point_name becomes the
        // toolbar title.
        assertEquals(116.3, center.x, 0.0)
        assertEquals(39.9, center.y, 0.0)
        assertEquals(NetUrl.IC_Map_MARKER, graphics(screen).single().symbol.url)
        assertEquals("水井", screen.mToolbar.titleView.text)
    }

    @Test
    fun reportButtonOpensThePreviewOfTheChosenIds() {
        // Two points with ids 3 and 7, so the report map draws one graphic for each.
        val points = arrayListOf(PointInfo(3, "甲", "CGCS2000", 116.3, 39.9), PointInfo(7, "乙", "CGCS2000", 116.4, 39.8))
        val intent = Intent(app, MapReportActivity::class.java).putParcelableArrayListExtra("pointinfo", points)
            .putExtra("pointinfo_ids", "[3, 7]")
        val screen = launch(MapReportActivity::class.java, intent).get()
        assertEquals(2, graphics(screen).size)
        screen.findViewById<View>(R.id.report_preview).performClick()
        val web = nextStarted()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // For ids 3 and 7, the preview opens NetUrl.CREATEREPORT followed by ids/3,7.
        assertEquals(NetUrl.CREATEREPORT + "ids/3,7", web.getStringExtra("web_url"))
    }
}
