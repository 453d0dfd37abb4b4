/*
 * The home screen shows the user's markers on a map and offers adding a marker, the data list,
 * trace recording and logout. Marker data from the view model is drawn into one reused overlay. It
 * is reloaded at start and whenever the add screen returns RESULT_OK. Trace recording is toggled
 * on the shared client. The start time, saved in mmkv in seconds, is sent with trackSave when
 * recording stops. On logout, the token and login flag are removed before returning to
 * LoginActivity.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.baidu.trace.api.entity.LocRequest
import com.baidu.trace.api.entity.OnEntityListener
import com.baidu.trace.model.OnTraceListener
import com.baidu.trace.model.TraceLocation
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.hjq.toast.ToastUtils
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.app.BaiduTrack
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.mmkv
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.databinding.ActivityMainBinding
import com.selvilia.kaifabu.cjzs.ui.viewmodel.MapViewModel
import me.hgj.mvvmhelper.ext.toStartActivity
import me.hgj.mvvmhelper.net.LoadStatusEntity

/**
 * 主页：我的标记地图、添加标记、数据列表、轨迹记录、退出登录
 */
class MainActivity : BaseActivity<MapViewModel, ActivityMainBinding>() {

    /**
     * Request code for the add screen, checked again in onActivityResult.
     */
    private val ADD_REQUEST = 1001

    /**
     * One overlay for the whole lifetime of the screen; each marker load clears it and fills it
     * again.
     */
    private val markerOverlay = GraphicsOverlay()

    // Start and stop answer on the main thread; the button already shows the new state.
    private val traceListener = object : OnTraceListener {
        override fun onStartTraceCallback(status: Int, message: String?) {}
        override fun onStopTraceCallback(status: Int, message: String?) {}
        override fun onStartGatherCallback(status: Int, message: String?) {}
        override fun onStopGatherCallback(status: Int, message: String?) {}
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.setCenterTitle("采集助手")
        // Key and licence are set before the map view gets its overlay.
        ArcGISRuntimeEnvironment.setApiKey(ValueKey.ARCGIS_APIKEY)
        ArcGISRuntimeEnvironment.setLicense(ValueKey.ARCGIS_LICENSE)
        mDataBind.mapView.graphicsOverlays.add(markerOverlay)
        showTrackState()
        mDataBind.mainAdd.setOnClickListener {
            // The new marker is placed at the current location.
            BaiduTrack.mClient.queryRealTimeLoc(LocRequest(BaiduTrack.serviceId), object : OnEntityListener() {
                override fun onReceiveLocation(location: TraceLocation) {
                    val intent = Intent(this@MainActivity, MarkerAddActivity::class.java)
                        .putExtra(ValueKey.LONGITUDE, location.longitude)
                        .putExtra(ValueKey.LATITUDE, location.latitude)
                    // Started for a result, so that a successful add reloads the markers.
                    startActivityForResult(intent, ADD_REQUEST)
                }
            })
        }
        mDataBind.mainList.setOnClickListener {
            toStartActivity(MarkerListActivity::class.java)
        }
        mDataBind.mainTrack.setOnClickListener {
            // The state is read from the client each time, so the button acts as a toggle.
            if (BaiduTrack.mClient.isTraceStarted) {
                BaiduTrack.mClient.stopGather(traceListener)
                BaiduTrack.mClient.stopTrace(BaiduTrack.mTrace, traceListener)
                // If no start time was stored, 0 is sent.
                mViewModel.trackSave(mmkv.getLong(ValueKey.TRACK_STARTTIME, 0))
            } else {
                BaiduTrack.mClient.startTrace(BaiduTrack.mTrace, traceListener)
                BaiduTrack.mClient.startGather(traceListener)
                // Seconds, as trackSave sends the end time.
                mmkv.putLong(ValueKey.TRACK_STARTTIME, System.currentTimeMillis() / 1000)
            }
            // isTraceStarted is read again just after start or stop, so the label follows the
            // client's state.
            showTrackState()
        }
        mDataBind.mainLogout.setOnClickListener {
            mViewModel.userExit()
        }
        // First marker load; onActivityResult reloads the markers later.
        mViewModel.getMapMarker()
    }

    private fun showTrackState() {
        mDataBind.mainTrack.setText(if (BaiduTrack.mClient.isTraceStarted) R.string.main_track_stop else R.string.main_track)
    }

    override fun onRequestSuccess() {
        // Clearing first makes each load replace the markers instead of adding to them. An empty
        // list leaves the map with no markers.
        mViewModel.mapMarkerData.observe(this) { list ->
            markerOverlay.graphics.clear()
            list.forEach { markerOverlay.graphics.add(pointGraphic(it.lng, it.lat, it.icon_url, it.name)) }
        }
        mViewModel.trackData.observe(this) {
            ToastUtils.show("轨迹保存成功")
        }
        mViewModel.userExitData.observe(this) {
            // Only the token and login flag are removed; the stored mobile number stays.
            mmkv.removeValueForKey(ValueKey.TOKEN)
            mmkv.removeValueForKey(ValueKey.ISLOGIN)
            toStartActivity(LoginActivity::class.java)
            finish()
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        ToastUtils.show(loadStatus.errorMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful add triggers a reload; a cancelled add screen leaves the map
        // unchanged.
        if (requestCode == ADD_REQUEST && resultCode == Activity.RESULT_OK) {
            mViewModel.getMapMarker()
        }
    }
}
