// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): runs a request in
// the view model's scope and reports loading, success and failure to the activity.
package me.hgj.mvvmhelper.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.net.LoadingDialogEntity
import rxhttp.wrapper.exception.ParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HttpRequestDsl {
    var onRequest: suspend CoroutineScope.() -> Unit = {}

    /** 0 none, 1 dialog, 2 page state. */
    var loadingType = 0
    var loadingMessage = ""
    var requestCode = ""
    var refreshRequest = false
}

fun BaseViewModel.rxHttpRequest(block: HttpRequestDsl.() -> Unit): Job {
    val dsl = HttpRequestDsl().apply(block)
    val change = loadingChange
    fun loading(show: Boolean) {
        if (dsl.loadingType != 0) {
            change.loading.value = LoadingDialogEntity(dsl.loadingType, dsl.loadingMessage, show, dsl.requestCode)
        }
    }
    return viewModelScope.launch {
        loading(true)
        try {
            dsl.onRequest(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            loading(false)
            val code = (e as? ParseException)?.errorCode?.toIntOrNull() ?: -1
            change.showError.value = LoadStatusEntity(dsl.requestCode, e, code, e.msg, dsl.refreshRequest, dsl.loadingType)
            return@launch
        }
        loading(false)
        if (dsl.loadingType == 2) change.showSuccess.value = true
    }
}

/** A message for the user. */
val Throwable.msg: String
    get() = when (this) {
        is UnknownHostException, is ConnectException -> "网络连接失败"
        is SocketTimeoutException -> "网络连接超时"
        else -> message ?: "请求失败"
    }
