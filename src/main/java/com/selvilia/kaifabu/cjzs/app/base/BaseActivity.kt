package com.selvilia.kaifabu.cjzs.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.selvilia.kaifabu.cjzs.app.widget.CustomToolBar
import com.selvilia.kaifabu.cjzs.databinding.LayoutTitlebarViewBinding
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.net.LoadingDialogEntity
import me.hgj.mvvmhelper.widget.state.BaseEmptyCallback
import me.hgj.mvvmhelper.widget.state.BaseErrorCallback
import me.hgj.mvvmhelper.widget.state.BaseLoadingCallback
import java.lang.reflect.ParameterizedType

/**
 * 描述　: 页面基类。VM 与 DB 由泛型参数创建，内容放在标题栏下方，并由 LoadSir 包裹以显示页面状态。
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<VM : BaseViewModel, DB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDataBind: DB

    lateinit var mToolbar: CustomToolBar

    private lateinit var loadService: LoadService

    private var loadingDialog: AlertDialog? = null

    /** 是否显示标题栏 */
    open fun showToolBar(): Boolean = true

    abstract fun initView(savedInstanceState: Bundle?)

    /** 设置请求结果的观察者 */
    open fun onRequestSuccess() {}

    open fun onRequestError(loadStatus: LoadStatusEntity) {}

    /** 错误页或空页面点击重试 */
    open fun onLoadRetry() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        mViewModel = ViewModelProvider(this).get(types[0] as Class<VM>)
        mDataBind = (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DB
        mToolbar = LayoutTitlebarViewBinding.inflate(layoutInflater).customToolBar
        loadService = LoadSir.getDefault().register(mDataBind.root) { onLoadRetry() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            if (showToolBar()) addView(mToolbar)
            addView(loadService.loadLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        initView(savedInstanceState)
        onRequestSuccess()
        addLoadingUiChange()
    }

    private fun addLoadingUiChange() {
        mViewModel.loadingChange.run {
            loading.observe(this@BaseActivity) {
                if (it.isShow) showLoading(it) else dismissLoading(it)
            }
            showSuccess.observe(this@BaseActivity) { showSuccessUi() }
            showError.observe(this@BaseActivity) {
                if (it.loadingType == 2) {
                    if (it.errorCode == 99999) showEmptyUi() else showErrorUi(it.errorMessage)
                }
                onRequestError(it)
            }
        }
    }

    fun showLoading(setting: LoadingDialogEntity) {
        when (setting.loadingType) {
            1 -> showCustomLoading(setting)
            2 -> showLoadingUi()
        }
    }

    fun dismissLoading(setting: LoadingDialogEntity) {
        // 页面状态的加载由 showSuccess / showError 结束
        if (setting.loadingType == 1) dismissCustomLoading(setting)
    }

    open fun showCustomLoading(setting: LoadingDialogEntity) {
        loadingDialog?.dismiss()
        loadingDialog = AlertDialog.Builder(this)
            .setMessage(setting.loadingMessage.ifEmpty { "请求网络中..." })
            .setCancelable(false)
            .show()
    }

    open fun dismissCustomLoading(setting: LoadingDialogEntity) {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showLoadingUi() {
        loadService.showCallback(BaseLoadingCallback::class.java)
    }

    fun showSuccessUi() {
        loadService.showSuccess()
    }

    fun showEmptyUi() {
        loadService.showCallback(BaseEmptyCallback::class.java)
    }

    fun showErrorUi(message: String) {
        loadService.showCallback(BaseErrorCallback::class.java)
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
