/*
 * Loads markers one page at a time and posts each page to listData. pageIndex keeps the next page
 * number between calls.
 */
package com.selvilia.kaifabu.cjzs.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.ApiPagerResponse
import com.selvilia.kaifabu.cjzs.data.response.MarkerInfo
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequest

class MarkerListViewModel : BaseViewModel() {
    /**
     * Page to request next. It starts at 1 and goes back to 1 on each refresh.
     */
    private var pageIndex = 1
    var listData: MutableLiveData<ApiPagerResponse<MarkerInfo>> = MutableLiveData()

    fun getList(isRefresh: Boolean,loadingXml: Boolean = false) {
            if (isRefresh) {
                pageIndex = 1
            }

            // pageIndex advances only after a page has arrived, so a failed request asks for the
            // same page again on the next call.
            rxHttpRequest {
            onRequest = {
                listData.value = UserRepository.getlistMarker(pageIndex).await()
                pageIndex++
            }
            loadingType = if(loadingXml) 2 else 0
            requestCode = NetUrl.MARKERLIST
            refreshRequest = isRefresh
        }
    }
}
