/*
 * Keeps a page counter for paged list loading and starts a list request through rxHttpRequest,
 * tagged with the home-list request code and flagged as a refresh or a load-more.
 */
package com.selvilia.kaifabu.cjzs.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.data.response.ApiPagerResponse
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequest

class ListViewModel : BaseViewModel() {

    private var pageIndex = 1
    var listData = MutableLiveData<ApiPagerResponse<Any>>()

    //获取文章列表 loadingType 是否需要展示页面加载中的动画，2是需要
    fun getList(isRefresh: Boolean, loadingXml: Boolean = false) {
        // A refresh sets the counter to 0 so that the increment in onRequest brings it back to 1,
        // e.g. after pages 1 to 3 a refresh loads page 1 again.
        if (isRefresh) pageIndex = 0
        rxHttpRequest {
            onRequest = {
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = NetUrl.HOME_LIST
            refreshRequest=isRefresh
        }
    }
}
