/*
 * Lets the user pick markers from a paged list and hands the picked ones to MapReportActivity. The
 * list loads the same way as the marker list screen: refresh and load-more gestures call getList,
 * onLoadRetry starts the first fetch, onRequestSuccess binds listData into the adapter, and
 * onRequestError handles only NetUrl.MARKERLIST failures. Item clicks toggle a row's
 * CheckedTextView and keep ids and selectListData in step. The bottom button packs both into a
 * Bundle, opens the report screen and closes this one.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.os.Bundle
import android.widget.CheckedTextView
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.initBack
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.data.response.PointInfo
import com.selvilia.kaifabu.cjzs.databinding.ActivityMarkerSelectBinding
import com.selvilia.kaifabu.cjzs.ui.adapter.MarkerSelectAdapter
import com.selvilia.kaifabu.cjzs.ui.viewmodel.MarkerSelectViewModel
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
 * @description: 数据选择
 */
class MarkerSelectActivity : BaseActivity<MarkerSelectViewModel, ActivityMarkerSelectBinding>() {

    //适配器
    private val listAdapter: MarkerSelectAdapter by lazy { MarkerSelectAdapter(arrayListOf()) }


    /**
     * These two lists hold parallel selection state: ids keeps each picked marker's id as a string
     * and selectListData keeps the matching PointInfo, and the click listener adds to or removes
     * from both together.
     */
    private val ids = arrayListOf<String>()
    private val selectListData = arrayListOf<PointInfo>()


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("数据选择") {
            finish()
        }
        //初始化列表list
        mDataBind.listSmartRefresh
            .refresh {
                mViewModel.getList(true)
            }.loadMore {
                mViewModel.getList(false)
            }
        mDataBind.listRecyclerView.run {
            grid(1)
            divider {
                setColor(getColorExt(R.color.colorGray_E))
                setDivider(getDp(1))
                setEndVisible(true)
                setOrientation(DividerOrientation.HORIZONTAL)
            }
            adapter = listAdapter
        }
        //点击事件

        listAdapter.setOnItemClickListener{adapter,view,position->
            val checked = view.findViewById<CheckedTextView>(R.id.item_checktext)
            // The view's checked state, not the adapter data, decides whether this click adds the
            // item or removes it.
            checked.isChecked = !checked.isChecked
            val modelItem = listAdapter.getItem(position)
            val id = modelItem.id.toString()

            // A new PointInfo is built on every click, so the later remove only finds the stored
            // copy through PointInfo equality.
            val info = PointInfo(modelItem.id, modelItem.name, modelItem.coord_type, modelItem.lng, modelItem.lat)
            if (checked.isChecked) {
                ids.add(id)
                selectListData.add(info)
            } else {
                ids.remove(id)
                selectListData.remove(info)
            }
        }

        mDataBind.button.setOnClickListener {
            // When nothing is selected the button does nothing; ids is sent as its list text, so
            // ids 3 and 7 become the string [3, 7].
            if (ids.size > 0) {
                val bundle = Bundle()
                bundle.putParcelableArrayList(ValueKey.POINTINFO, selectListData)
                bundle.putString(ValueKey.POINTINFO_IDS, ids.toString())
                toStartActivity(MapReportActivity::class.java, bundle)
                finish()
            }
        }
        onLoadRetry()
    }

    override fun onRequestSuccess() {

        mViewModel.listData.observe(this) {
            listAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        if (loadStatus.requestCode == NetUrl.MARKERLIST) {
            listAdapter.loadListError(loadStatus, mDataBind.listSmartRefresh)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(true, true)
    }


}
