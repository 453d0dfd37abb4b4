/*
 * Loads a paged track list into LiveData and downloads files to local storage. getList keeps a
 * page counter that advances after each successful load and resets on refresh. downLoad picks a
 * storage route by Android version and reports progress, the local path or the error through the
 * caller's callbacks.
 */
package com.selvilia.kaifabu.cjzs.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.app.util.Android10DownloadFactory
import com.selvilia.kaifabu.cjzs.app.util.AppUtils
import com.selvilia.kaifabu.cjzs.app.util.UriUtils
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.ApiPagerResponse
import com.selvilia.kaifabu.cjzs.data.response.TrackInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.base.appContext
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.toFlow
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

class TrackListViewModel : BaseViewModel() {

    /**
     * Next page to request: after pages 1 and 2 load it holds 3, and a refresh sets it back to 1.
     */
    private var pageIndex = 1

    var listData = MutableLiveData<ApiPagerResponse<TrackInfo>>()

    /**
     * 获取轨迹列表
     * @param isRefresh 是否刷新
     * @param loadingXml 是否显示加载动画
     */
    fun getList(isRefresh:Boolean,loadingXml:Boolean = false){
        if (isRefresh) pageIndex = 1

        rxHttpRequest {
            // The counter advances only after await returns, so a failed request asks for the same
            // page on the next call.
            onRequest = {
                listData.value = UserRepository.getTrackList(pageIndex).await()
                pageIndex++
            }
            refreshRequest = isRefresh
            loadingType = if (loadingXml) 2 else 0
            requestCode =NetUrl.REPORTLIST

        }


    }
    fun downLoad(
        fileUrl: String,
        fileName: String,
        downLoadData: (Progress) -> Unit = {},
        downLoadSuccess: (String) -> Unit,
        downLoadError: (Throwable) -> Unit = {}
    ) {
        // Running in viewModelScope stops the download when the ViewModel is cleared.
        viewModelScope.launch {
            if (AppUtils.checkedAndroid_Q()) {
                //Android 10 及以上版本使用 Android10DownloadFactory 进行下载
                RxHttp.get(fileUrl)
                    .toFlow(Android10DownloadFactory(appContext,fileName), progress = { downLoadData(it) })
                    .catch {
                        // After an error the flow ends here, so downLoadSuccess is not called.
                        downLoadError(it)
                    }
                    .collect {//这里的it 类型是 Uri ,而非 File 对象，因为安卓10及以上版本 使用作用域存储，需要借助Uri
                        // If the Uri cannot be turned into a path, an empty string is passed
                        // instead of null.
                        downLoadSuccess(UriUtils.getFileAbsolutePath(appContext, it)?:"")
                        //将对应的 uri 解析成真实路径
                    }
            } else {
                //Android 10 以下的版本使用以下代码
                val localPath = appContext.externalCacheDir!!.absolutePath + "/" + fileName
                // Below Android 10 the file is written straight into the app's external cache
                // directory under fileName.
                RxHttp.get(fileUrl)
                    .toFlow(localPath, progress = { downLoadData(it) })
                    .catch {
                        downLoadError(it)
                    }
                    .collect {
                        downLoadSuccess(it)
                    }
            }
        }
    }

}
