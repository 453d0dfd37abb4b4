/*
 * Loads marker records page by page from UserRepository and publishes each loaded page through
 * listData. pageIndex holds the next page to request, and a refresh call resets it to 1.
 */
package com.selvilia.kaifabu.cjzs.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.ApiPagerResponse
import com.selvilia.kaifabu.cjzs.data.response.MarkerInfo

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequest

/**
 * 描述　: 选择标记
 */
class MarkerSelectViewModel : BaseViewModel(){
   private  var pageIndex = 1

    var listData = MutableLiveData<ApiPagerResponse<MarkerInfo>>()

    fun getList(isRefresh: Boolean, loadingXml: Boolean = false){
        if(isRefresh) pageIndex = 1
        rxHttpRequest {
            // pageIndex advances only after await returns, so a failed request keeps the same page
            // for a retry; after pages 1 and 2 load, it holds 3.
            onRequest = {
                listData.value = UserRepository.getlistMarker(pageIndex = pageIndex).await()
                pageIndex++
            }
            requestCode = NetUrl.MARKERLIST
            loadingType = if (loadingXml) 2 else 0
            refreshRequest = isRefresh
        }
    }
}
