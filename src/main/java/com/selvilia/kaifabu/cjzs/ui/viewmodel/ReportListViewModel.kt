/*
 * Loads a paged report list into LiveData and downloads files with progress callbacks. getList
 * keeps paging state in pageIndex: a refresh resets it to 1, and each successful page load
 * advances it so the next call fetches the following page. downLoad runs in viewModelScope and
 * writes through a Uri-producing factory on Android Q and above, or to a file path otherwise.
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
import com.selvilia.kaifabu.cjzs.data.response.ReportInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.base.appContext
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.toFlow
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

class ReportListViewModel: BaseViewModel() {

    /**
     * Page number the next getList call requests; a refresh loads page 1 and leaves this at 2.
     */
    var pageIndex = 1
    var listData = MutableLiveData<ApiPagerResponse<ReportInfo>>()


    fun getList(isRefresh: Boolean,loadingXml: Boolean = false) {

        if (isRefresh) pageIndex = 1

        rxHttpRequest {
            // pageIndex is incremented only after await returns, so a failed request leaves it
            // unchanged and a retry asks for the same page again.
            onRequest = {
                listData.value = UserRepository.getReportList(pageIndex).await()
                pageIndex++
            }
            // 2: loading shown in the page layout, 0: no loading
            loadingType = if (loadingXml) 2 else 0
            requestCode = NetUrl.MARKERTYPELIST
            refreshRequest = isRefresh
        }

    }

    /**
     * downLoadSuccess receives a filesystem path string on both branches; errors are routed to
     * downLoadError by catch, so collect then never calls downLoadSuccess.
     */
    fun downLoad(
        fileUrl: String,
        fileName: String,
        downLoadData: ((Progress) -> Unit) = {},
        downLoadSuccess: (String) -> Unit,
        downLoadError: (Throwable) -> Unit = {}
    ){

        viewModelScope.launch {

            // On Q and above the factory yields a Uri, which is converted to an absolute path,
            // falling back to an empty string when no path can be resolved.
            if (AppUtils.checkedAndroid_Q()) {
                // 写入的数据类型为Uri类型，因此返回值为Uri类型
                val f = Android10DownloadFactory(appContext, fileName)

                // 将下载的数据写入到我们刚刚创建的文件里面
                RxHttp.get(fileUrl)
                    .toFlow(f) { progress ->
                        downLoadData(progress)
                    }
                    .catch { e -> downLoadError(e) } //异常捕获
                    .collect { uri ->
                        //下载成功,uri为我们刚刚创建的文件Uri
                        downLoadSuccess(UriUtils.getFileAbsolutePath(appContext, uri) ?:"")
                    }
            } else {
                // fileName is appended unchanged as the file's name inside the app's external
                // cache directory.
                val filePath = appContext.externalCacheDir!!.absolutePath + "/" + fileName
                // 将下载的数据写入到我们刚刚创建的文件里面
                RxHttp.get(fileUrl)
                    .toFlow(filePath) { progress ->
                        downLoadData(progress)
                    } // 指定写入的文件路径
                    .catch { e -> downLoadError(e) } //异常捕获
                    .collect { s ->
                        downLoadSuccess(s)
                    }
            }

        }

    }

}
