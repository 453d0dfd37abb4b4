/*
 * Shows one named point on a map. The name, coordinates and icon url come from intent extras.
 * pointGraphic, declared here and used by the other map screens, builds the graphic. The activity
 * adds that graphic to a new overlay and centres the view on it. The name also becomes the toolbar
 * title, and back closes the screen.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.os.Bundle
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.initBack
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.databinding.ActivityMapBinding
import me.hgj.mvvmhelper.base.BaseViewModel

/**
 * A point graphic in CGCS2000 (wkid 4490) with its icon (the default marker when the url is empty)
 * and its name under the attribute "name". Shared by the three map screens.
 */
fun pointGraphic(lng: Double, lat: Double, iconUrl: String?, name: String?) = Graphic(
    Point(lng, lat, SpatialReference.create(4490)),
    mapOf("name" to name.orEmpty()),
    PictureMarkerSymbol(if (iconUrl.isNullOrEmpty()) NetUrl.IC_Map_MARKER else iconUrl)
)

/**
 * 单个标记点在地图上的位置
 */
class MapActivity : BaseActivity<BaseViewModel, ActivityMapBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Also used as the graphic's name attribute; an absent extra gives an empty title.
        val name = intent.getStringExtra(ValueKey.POINTNAME)
        mToolbar.initBack(name.orEmpty()) {
            finish()
        }
        // Missing coordinate extras default to 0.0, which places the point at lng 0, lat 0.
        val graphic = pointGraphic(
            intent.getDoubleExtra(ValueKey.LONGITUDE, 0.0),
            intent.getDoubleExtra(ValueKey.LATITUDE, 0.0),
            intent.getStringExtra(ValueKey.ICON_URL), name
        )
        val overlay = GraphicsOverlay()
        overlay.graphics.add(graphic)
        // The overlay is added after it has its graphic, so the point is drawn with the map.
        mDataBind.mapView.graphicsOverlays.add(overlay)
        // Only the centre is moved; the current scale is kept.
        mDataBind.mapView.setViewpointCenterAsync(graphic.geometry)
    }
}
