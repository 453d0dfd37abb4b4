/*
 * Loads a URL passed in the intent into an AgentWeb view, titled by the intent's title extra.
 * initView reads the extras and builds the web view only when the URL is non-empty. initAgentWeb
 * creates the view, starts loading, adjusts zoom and viewport settings and registers a back
 * handler. The lifecycle overrides forward pause, resume and destroy to the web view before the
 * activity's own handling, and do nothing when no web view was built.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.just.agentweb.AgentWeb
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.initBack
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.databinding.ActivityWebBinding
import me.hgj.mvvmhelper.base.BaseViewModel

class WebActivity : BaseActivity<BaseViewModel,ActivityWebBinding>() {

    private var mAgentWeb: AgentWeb? = null
    private var mPreWeb: AgentWeb.PreAgentWeb? = null
    private var mApproveDialog: MaterialDialog? = null
    private var mSignimageView: ImageView? = null
    private val SIGN_REQUEST = 1001
    private var mProcessType: String = ""
    private var mSignBitmap: String = ""

    private var mWeburl: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra(ValueKey.WEBTITLE).toString()
        // A missing URL extra becomes an empty string, which selects the no-address branch below.
        mWeburl = intent.getStringExtra(ValueKey.WEBURL) ?: ""

        mToolbar.initBack(title) {
            finish()
        }
        // Only an empty or missing URL skips loading, and the title then reports the missing address.
        if (mWeburl.isNotEmpty()){
            initAgentWeb()
        }else{
            mToolbar.setCenterTitle("连接地址不存在")
        }
    }

    fun initAgentWeb(){

        // The web view fills the container in width and height.
        mPreWeb = AgentWeb.with(this)
            .setAgentWebParent(mDataBind.webcontent, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()

        mAgentWeb = mPreWeb?.go(mWeburl)
        // Pinch zoom is enabled, and wide viewport with overview mode lets a page wider than the
        // screen open zoomed out to fit.
        mAgentWeb?.getAgentWebSettings()?.getWebSettings()?.builtInZoomControls = true
        mAgentWeb?.getAgentWebSettings()?.getWebSettings()?.useWideViewPort = true
        mAgentWeb?.getAgentWebSettings()?.getWebSettings()?.loadWithOverviewMode = true
        // 返回键
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mAgentWeb == null) {
                    return
                }
                if (mAgentWeb!!.webCreator.webView.canGoBack()) {
                    mAgentWeb!!.webCreator.webView.goBack()
                } else {
                    finish()
                }
            }
        })
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
}
