/*
 * Decides at launch between a swipeable guide and a direct jump onward, using two flags stored in
 * mmkv. On first run the static image is hidden and a banner of the drawables in resList is built.
 * Its page callback shows the join button only on the last page. Tapping that button clears the
 * first-run flag and then navigates. On later runs the banner is hidden and navigation starts at
 * once. Navigation picks the main or login screen from the stored login flag and finishes this
 * activity either way.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.mmkv
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.databinding.ActivitySplashBinding
import com.selvilia.kaifabu.cjzs.ui.adapter.SplashBannerAdapter
import com.zhpan.bannerview.BannerViewPager
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.toStartActivity
import me.hgj.mvvmhelper.ext.visible

/**
 * 启动页-引导页
 */
class SplashActivity : BaseActivity<BaseViewModel, ActivitySplashBinding>() {

    /**
     * Feeds the banner and sets the last index: with three drawables, page 2 is the one that shows
     * the join button.
     */
    private val resList = arrayOf(R.drawable.splash_01, R.drawable.splash_02, R.drawable.splash_03)


    private var mViewPager: BannerViewPager<Int>? = null

    override fun showToolBar(): Boolean  = false

    override fun initView(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        //检测是否是第一次进入APP
        if (mmkv.getBoolean(ValueKey.ISFIRST, true)) {
            mDataBind.splashImage.gone()
            mViewPager = findViewById<BannerViewPager<Int>>(R.id.splash_banner)
            mViewPager?.setAdapter(SplashBannerAdapter())
                ?.setLifecycleRegistry(lifecycle)
                ?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Swiping back from the last page hides the button again, so it is visible
                        // only while the final page is selected.
                        if (position == (resList.size-1)) {
                            mDataBind.splashJoin.visible()
                        }else{
                            mDataBind.splashJoin.gone()
                        }
                    }
                })
                ?.create(resList.toList())
        } else {
            mDataBind.splashImage.visible()
            mDataBind.splashBanner.gone()
            goActivity()
        }
        mDataBind.splashJoin.setOnClickListener {
            // The flag is written before navigating, so the guide is skipped on the next launch
            // whichever screen follows.
            mmkv.putBoolean(ValueKey.ISFIRST,false)
            goActivity()
        }
    }

    private fun goActivity(){
        // A missing login flag counts as logged out, so a fresh install goes to the login screen.
        val isLogin = mmkv.getBoolean(ValueKey.ISLOGIN,false)
        if (isLogin){
            jumpToMainActivity()
        }else{
            jumpToLoginActivity()
        }
    }

    /**
     * 跳转到主页面
     */
    private fun jumpToMainActivity() {
        toStartActivity(MainActivity::class.java)
        finish()
    }

    /**
     * 跳转到登录页面
     */
    private fun jumpToLoginActivity() {
        toStartActivity(LoginActivity::class.java)
        finish()
    }


}
