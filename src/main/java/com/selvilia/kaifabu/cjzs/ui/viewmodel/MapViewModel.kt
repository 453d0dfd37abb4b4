/*
 * Provides the map screen with three server calls: fetching map markers, logging out and saving a
 * track. Each call runs through rxHttpRequest, whose onRequest block awaits a UserRepository
 * result and stores it in a matching LiveData for observers. requestCode tags each request with
 * its NetUrl constant.
 */
package com.selvilia.kaifabu.cjzs.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.MarkerInfo
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequest

class MapViewModel : BaseViewModel() {

    val userExitData = MutableLiveData<Any>()
    /**
     * Each successful getMapMarker call replaces the whole list here, not appending to it.
     */
    val mapMarkerData = MutableLiveData<ArrayList<MarkerInfo>>()
    val trackData = MutableLiveData<Any>()


    /**
     *  获取地图打点信息
     */
    fun getMapMarker() {
        rxHttpRequest {
            onRequest = {
                mapMarkerData.value = UserRepository.getMapMarker().await()
            }
            requestCode = NetUrl.MAPMARKER
            loadingMessage = "正在加载数据....."
            loadingType = 0
        }
    }

/**
 *  用户退出登录
 */
 fun userExit() {
        rxHttpRequest {
            onRequest = {
                userExitData.value = UserRepository.userExit().await()
            }
            requestCode = NetUrl.USEREXIT
            loadingMessage = "正在加载数据....."
            loadingType = 1
        }
    }


    /**
     *  保存轨迹数据
     */
    fun trackSave(start_time: Long) {
        // End time is whole seconds since the epoch, taken when trackSave is called; for example,
        // 1700000000123 ms becomes 1700000000.
        val endTime = System.currentTimeMillis() / 1000
        rxHttpRequest {
            onRequest = {
                trackData.value =
                    UserRepository.trackSave(start_time, endTime).await()
            }
            requestCode = NetUrl.TRACKSAVE
            loadingMessage = "轨迹数据保存"
            loadingType = 1
        }
    }
}
