/*
 * Shows the selected points and opens a report for them. The points come as a parcelable list, and
 * their ids come as a bracketed string that is turned into a comma list. Every point is drawn with
 * the default icon in one overlay, and the view is centred on the first one. The preview button
 * opens WebActivity with a title and the report url built from those ids.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.os.Bundle
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.initBack
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.data.response.PointInfo
import com.selvilia.kaifabu.cjzs.databinding.ActivityMapReportBinding
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toStartActivity

/**
 * 选中的标记点与报告预览
 */
class MapReportActivity : BaseActivity<BaseViewModel, ActivityMapReportBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("生成报告") {
            finish()
        }
        // An absent extra gives an empty list, which leaves the overlay empty.
        val points = intent.getParcelableArrayListExtra<PointInfo>(ValueKey.POINTINFO).orEmpty()
        // "[3, 7]" becomes "3,7".
        val ids = intent.getStringExtra(ValueKey.POINTINFO_IDS).orEmpty()
            .replace("[", "").replace("]", "").replace(" ", "")
        val overlay = GraphicsOverlay()
        // A null iconUrl makes pointGraphic use the default marker.
        points.forEach { overlay.graphics.add(pointGraphic(it.lng, it.lat, null, it.name)) }
        mDataBind.mapView.graphicsOverlays.add(overlay)
        // With no points there is no graphic, so the viewpoint is left as it is.
        overlay.graphics.firstOrNull()?.let { mDataBind.mapView.setViewpointCenterAsync(it.geometry) }
        mDataBind.reportPreview.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(ValueKey.WEBTITLE, "报告预览")
            // With ids "3,7", the url ends in "ids/3,7".
            bundle.putString(ValueKey.WEBURL, NetUrl.CREATEREPORT + "ids/" + ids)
            toStartActivity(WebActivity::class.java, bundle)
        }
    }
}
