/*
 * Logs in with a phone number and an SMS code. The view model's userName and password fields hold
 * the two inputs, and the buttons check them before calling getSms or login. When loginData
 * arrives, its token and mobile number are saved in mmkv along with a logged-in flag, and the
 * screen is replaced by MainActivity. Errors from either request are shown as a toast.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.mmkv
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.databinding.ActivityLoginBinding
import com.selvilia.kaifabu.cjzs.ui.viewmodel.LoginViewModel
import me.hgj.mvvmhelper.ext.toStartActivity
import me.hgj.mvvmhelper.net.LoadStatusEntity

/**
 * 手机号验证码登录
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * This screen has its own layout with no toolbar.
     */
    override fun showToolBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // The binding keeps the mobile and code fields in sync with userName and password.
        mDataBind.viewModel = mViewModel
        // The code is requested only for a non-empty number; there are no other format checks
        // here.
        mDataBind.loginSms.setOnClickListener {
            if (mViewModel.userName.get().isEmpty()) {
                ToastUtils.show("请输入手机号")
            } else {
                mViewModel.getSms(mViewModel.userName.get())
            }
        }
        mDataBind.loginSubmit.setOnClickListener {
            // The number is checked before the code, so with both fields empty only the phone
            // prompt is shown.
            when {
                mViewModel.userName.get().isEmpty() -> ToastUtils.show("请输入手机号")
                mViewModel.password.get().isEmpty() -> ToastUtils.show("请输入验证码")
                else -> mViewModel.login(mViewModel.userName.get(), mViewModel.password.get())
            }
        }
    }

    override fun onRequestSuccess() {
        // All three values are saved before MainActivity starts, and finish then takes the login
        // screen off the back stack.
        mViewModel.loginData.observe(this) {
            mmkv.putString(ValueKey.TOKEN, it.userinfo.token)
            mmkv.putString(ValueKey.MOBILE, it.userinfo.mobile)
            mmkv.putBoolean(ValueKey.ISLOGIN, true)
            toStartActivity(MainActivity::class.java)
            finish()
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        ToastUtils.show(loadStatus.errorMessage)
    }
}
