/*
 * Drives the marker add screen through choosing a type in MarkerTypeActivity, attaching photos,
 * submitting, and validation. Photo results are fed in through callOnActivityResult with
 * PictureSelector's own result intent, and the type result is handed back with receiveResult, so
 * no picker screen really runs. Outcomes are read from the latest alert dialog and from the
 * markers the server has stored.
 */
package com.selvilia.kaifabu.cjzs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.ui.activity.MarkerAddActivity
import com.selvilia.kaifabu.cjzs.ui.activity.MarkerTypeActivity
import com.selvilia.kaifabu.cjzs.ui.adapter.MarkerTypeAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import rxhttp.wrapper.exception.ParseException

class MarkerAddTest : AppTest() {

    /**
     * When located is false, the intent carries no lng or lat extras.
     */
    private fun addScreen(located: Boolean = true): MarkerAddActivity {
        val intent = Intent(app, MarkerAddActivity::class.java)
        if (located) intent.putExtra("lng", 116.3).putExtra("lat", 39.9)
        return launch(MarkerAddActivity::class.java, intent).get()
    }

    /** What the picture selector hands back: [n] small PNG files, compressed as the screen asks. */
    private fun picked(n: Int): Intent = PictureSelector.putIntentResult(ArrayList(List(n) { i ->
        val file = pngFile("photo$i.png")
        // Marked as compressed, with compressPath pointing at the same PNG, so code that prefers
        // the compressed file still finds it.
        LocalMedia().apply { path = file.path; compressPath = file.path; isCompressed = true; mimeType = "image/png" }
    }))

    private fun MarkerAddActivity.submit(name: String) {
        findViewById<EditText>(R.id.marker_name).setText(name)
        findViewById<View>(R.id.button_submit).performClick()
    }

    private fun dialogMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    /**
     * An empty first page throws code 99999, so that case becomes an empty list. Any other failure
     * fails the test.
     */
    private fun stored() = runCatching { runBlocking { UserRepository.getlistMarker(1).await().data } }
        .getOrElse { assertEquals("99999", (it as ParseException).errorCode); arrayListOf() }

    @Test
    fun pickedTypeFillsTheTypeRowAndTheName() {
        login()
        val add = addScreen()
        // The type row starts MarkerTypeActivity. The same request intent is used to launch that
        // screen and later to return its result.
        add.findViewById<View>(R.id.layout_type).performClick()
        val request = nextStarted()!!
        assertEquals(MarkerTypeActivity::class.java.name, request.component!!.className)
        val types = launch(MarkerTypeActivity::class.java, request).get()
        val list = types.findViewById<RecyclerView>(R.id.list_recycler_view)
        val rows = list.adapter as MarkerTypeAdapter
        // The first tab lists ten types with ids 1 to 10, and tab 2 lists four.
        waitFor { rows.data.size == 10 }
        assertEquals((1..10).toList(), rows.data.map { it.id })
        types.findViewById<View>(R.id.tab_2).performClick()
        waitFor { rows.data.size == 4 && list.childCount == 4 }
        assertEquals(listOf("乔木", "灌木", "草地", "农田"), rows.data.map { it.name })
        val icon = list.getChildAt(0).findViewById<ImageView>(R.id.item_icon)
        waitFor { icon.drawable != null }
        // Rebinding the first row without an icon URL must clear the icon Glide loaded before.
        rows.data[0].icon_url = ""
        rows.bindViewHolder(list.getChildViewHolder(list.getChildAt(0)) as BaseViewHolder, 0)
        assertNull(icon.drawable)
        list.getChildAt(1).performClick()
        val result = shadowOf(types).resultIntent
        assertTrue(types.isFinishing)
        // Choosing the second row of tab 2 finishes with result code 1000, carrying type 2, type_2
        // 6 and the type's name.
        assertEquals(1000, shadowOf(types).resultCode)
        assertEquals(listOf(2, 6, "灌木"), listOf(result.getIntExtra("type", 0), result.getIntExtra("type_2", 0), result.getStringExtra("typeName")))
        shadowOf(add).receiveResult(request, 1000, result)
        // The chosen type's name also fills the name field.
        assertEquals("灌木", add.findViewById<TextView>(R.id.marker_type).text.toString())
        assertEquals("灌木", add.findViewById<EditText>(R.id.marker_name).text.toString())
    }

    @Test
    fun photosAreUploadedOneByOneThenSavedWithTheMarker() {
        login()
        val add = addScreen()
        // Two photos plus the add tile make three grid children.
        shadowOf(add).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(2))
        val grid = add.findViewById<RecyclerView>(R.id.recycler)
        waitFor { grid.childCount == 3 }
        add.submit("水井")
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("添加数据成功！", dialogMessage())
        val marker = stored().single()
        assertEquals("水井", marker.name)
        // The stored file names show both uploads were attached, in pick order.
        assertEquals(listOf("photo0.png", "photo1.png"), marker.file_ids_list.map { it.filename })
        // Confirming the success dialog finishes the screen with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
    }

    @Test
    fun atMostNinePhotosAreKept() {
        val add = addScreen()
        // Ten picked photos are cut to nine. GridImageAdapter then counts nine items and drops the
        // add tile, because the list has reached selectMax.
        shadowOf(add).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(10))
        assertEquals(9, add.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
    }

    @Test
    fun withoutPhotosTheMarkerIsSavedAtOnce() {
        login()
        // With no photos the marker is saved straight away, with an empty file list.
        addScreen().submit("草地")
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(listOf("草地"), stored().map { it.name })
        assertTrue(stored().single().file_ids_list.isEmpty())
    }

    @Test
    fun emptyNameOrZeroCoordinatesAreRefusedWithADialog() {
        login()
        // An empty name and a missing location each raise their own dialog, and no marker is
        // stored.
        addScreen().submit("")
        assertEquals("名称不能为空！", dialogMessage())
        addScreen(located = false).submit("水井")
        assertEquals("经纬度获取错误，请返回地图查看位置", dialogMessage())
        assertTrue(stored().isEmpty())
    }
}
