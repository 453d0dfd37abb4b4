/*
 * Holds the login form state (user name, password, show-password flag) and runs two network calls,
 * login and SMS-code fetch, each through rxHttpRequest with loading type 1, a loading message and
 * its own request code; results are written to loginData and smsData for the UI to observe.
 */
package com.selvilia.kaifabu.cjzs.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.LoginRes
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.core.databinding.BooleanObservableField
import me.hgj.mvvmhelper.core.databinding.StringObservableField
import me.hgj.mvvmhelper.ext.rxHttpRequest

class LoginViewModel : BaseViewModel() {

    val smsData = MutableLiveData<Any>()

    val userName = StringObservableField()

    val password = StringObservableField()

    var isShowPwd = BooleanObservableField()
    /**
     * 请求登录
     * @param phoneNumber String
     * @param password String
     */
    fun login(phoneNumber: String, password: String) {
        rxHttpRequest {
            // loginData is declared below, but property initializers all run at construction, so
            // it already exists when login is called and receives the awaited repository result.
            onRequest = { loginData.value = UserRepository.login(phoneNumber, password).await() }
            loadingType = 1
            loadingMessage = "正在登录中....."
            requestCode = NetUrl.LOGIN
        }

    }

    fun getSms(mobile: String) {
        rxHttpRequest {
            onRequest = { smsData.value = UserRepository.getSms(mobile).await() }
            loadingType = 1
            loadingMessage = "获取短信验证码"
            requestCode = NetUrl.GETMSM
        }

    }
    val loginData = MutableLiveData<LoginRes>()
}
