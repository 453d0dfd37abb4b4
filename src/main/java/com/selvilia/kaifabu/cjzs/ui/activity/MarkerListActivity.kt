/*
 * Shows a paged marker list in a single-column RecyclerView inside a pull-to-refresh layout, with
 * a toolbar icon and buttons that lead to the report, selection and track screens. Refresh and
 * load-more gestures call mViewModel.getList with true or false, and onLoadRetry starts the first
 * fetch from initView. Results come back through mViewModel.listData, which onRequestSuccess feeds
 * into the adapter together with the refresh layout. onRequestError reacts only to failures of the
 * NetUrl.MARKERLIST request.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.os.Bundle
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.initBack
import com.selvilia.kaifabu.cjzs.databinding.ActivityListMarkerBinding
import com.selvilia.kaifabu.cjzs.ui.adapter.MarkerInfoAdapter
import com.selvilia.kaifabu.cjzs.ui.viewmodel.MarkerListViewModel
import com.selvilia.library.common.ext.getDp
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.ext.loadListError
import me.hgj.mvvmhelper.ext.loadListSuccess
import me.hgj.mvvmhelper.ext.loadMore
import me.hgj.mvvmhelper.ext.refresh
import me.hgj.mvvmhelper.ext.toStartActivity
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.util.decoration.DividerOrientation

/**
 * @description: 数据列表
 */
class MarkerListActivity : BaseActivity<MarkerListViewModel, ActivityListMarkerBinding>() {

    //适配器
    private val listAdapter: MarkerInfoAdapter by lazy { MarkerInfoAdapter(arrayListOf()) }


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("数据列表") {
            finish()
        }
        // The right toolbar icon opens the report list, and the two buttons below open the
        // selection screen used for export and the track list.
        mToolbar.setRightButton (R.drawable.ic_outline_assessment_24){
            toStartActivity(ReportListActivity::class.java)
        }
        mDataBind.buttonExport.setOnClickListener {
            toStartActivity(MarkerSelectActivity::class.java)
        }
        mDataBind.buttonTrack.setOnClickListener {
            toStartActivity(TrackListActivity::class.java)
        }
        //初始化列表list
        mDataBind.listSmartRefresh
            .refresh {
                mViewModel.getList(true)
            }.loadMore {
                mViewModel.getList(false)
            }
        // grid(1) gives a single column, and the 12dp gray divider is drawn between rows and also
        // after the last row because of setEndVisible.
        mDataBind.listRecyclerView.run {
            grid(1)
            divider {
                setColor(getColorExt(R.color.colorGray_E))
                setDivider(getDp(12))
                setEndVisible(true)
                setOrientation(DividerOrientation.HORIZONTAL)
            }
            adapter = listAdapter
        }

        // Triggers the initial load through the same path a retry uses, which passes a second true
        // argument that the gesture calls leave out.
        onLoadRetry()
    }

    override fun onRequestSuccess() {

        mViewModel.listData.observe(this) {
            listAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
    }

    /**
     * 请求失败
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // This method ignores errors from other request codes, so the list's refresh and load-more
        // state only changes for the marker list request.
        if (loadStatus.requestCode == NetUrl.MARKERLIST) {
            listAdapter.loadListError(loadStatus, mDataBind.listSmartRefresh)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(true, true)
    }
}
