/*
 * Loads pages of marker types, filtered by type, from UserRepository into listData. pageIndex
 * holds the next page to fetch, and setting type starts a refresh.
 */
package com.selvilia.kaifabu.cjzs.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.ApiPagerResponse
import com.selvilia.kaifabu.cjzs.data.response.MarkerType

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequest

class MarkerTypeModel : BaseViewModel(){

    // Changing the type reloads the list from the first page
    var type: Int = 0
            set(value) {
                // The setter has no equality check, so assigning the current value also sends a
                // new request.
                field = value
                getList(isRefresh = true)
            }
    private var pageIndex = 1

    var listData = MutableLiveData<ApiPagerResponse<MarkerType>>()

    fun getList(isRefresh: Boolean, loadingXml: Boolean = false){
        if(isRefresh) pageIndex = 1
        rxHttpRequest {
            // type is read when this block runs, so the request uses the filter current at that
            // moment. pageIndex advances only after await returns successfully.
            onRequest = {
                listData.value = UserRepository.getMarkerTypeList(pageIndex,type).await()
                pageIndex++
            }
            requestCode = NetUrl.HOME_LIST
            loadingType = if (loadingXml) 2 else 0
            refreshRequest = isRefresh
        }
    }
}
