/*
 * Shows a paged, single-column list of tracks and opens an item's preview in the web screen. The
 * refresh layout calls the view model with true on pull-to-refresh and with false on load-more.
 * Results come back through listData, which onRequestSuccess observes and hands, together with the
 * refresh layout, to loadListSuccess. The first load runs through onLoadRetry at the end of
 * initView, so it takes the same path as a retry.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.initBack
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.databinding.ActivityListTrackBinding
import com.selvilia.kaifabu.cjzs.ui.adapter.TrackInfoAdapter
import com.selvilia.kaifabu.cjzs.ui.viewmodel.TrackListViewModel
import com.selvilia.library.common.ext.dp
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.ext.loadListSuccess
import me.hgj.mvvmhelper.ext.loadMore
import me.hgj.mvvmhelper.ext.refresh
import me.hgj.mvvmhelper.ext.toStartActivity
import me.hgj.mvvmhelper.util.decoration.DividerOrientation

class TrackListActivity : BaseActivity<TrackListViewModel,ActivityListTrackBinding>() {

    private val listAdapter by lazy { TrackInfoAdapter(arrayListOf()) }

    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack("轨迹列表") {
            finish()
        }
        mDataBind.run {
            listSmartRefresh.refresh {
                mViewModel.getList(true)
            }.loadMore {
                mViewModel.getList(false)
            }

            // One column with 1dp horizontal dividers, drawn before the first item and after the
            // last one as well.
            listRecyclerView.grid(1).divider {
                color = getColorExt(R.color.colorGray_E)
                setDivider(1.dp)
                startVisible = true
                endVisible = true
                orientation = DividerOrientation.HORIZONTAL
            }.adapter = listAdapter
        }

        listAdapter.setOnItemClickListener { _, _, i ->
            val url = listAdapter.getItem(i).preview_url
            // A null or empty preview URL stops here with a toast, so the web screen is never
            // opened without an address.
            if (url.isNullOrEmpty()){
                ToastUtils.show("连接地址不存在！")
                return@setOnItemClickListener
            }
            // The web screen gets a fixed title and the item's URL under the same keys it reads in
            // its own initView.
            toStartActivity(WebActivity::class.java, Bundle().apply {
                putString(ValueKey.WEBTITLE,"轨迹列表")
                putString(ValueKey.WEBURL,url)
            })
        }
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this){ result ->
            listAdapter.loadListSuccess(result, mDataBind.listSmartRefresh)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(true, true)
    }
}
