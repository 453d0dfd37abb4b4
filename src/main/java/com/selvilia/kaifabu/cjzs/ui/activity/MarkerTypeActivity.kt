/*
 * Shows a paged, pull-to-refresh list of marker types and returns the tapped one to the calling
 * screen. Refresh and scroll-end gestures ask MarkerTypeModel for the first or next page, and
 * listData results flow into MarkerTypeAdapter. A tap packs the item into an Intent, sets it as
 * the result with code 1000 and closes the activity.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.content.Intent
import android.os.Bundle
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.initBack
import com.selvilia.kaifabu.cjzs.databinding.ActivityMarkerTypeBinding
import com.selvilia.kaifabu.cjzs.ui.adapter.MarkerTypeAdapter
import com.selvilia.kaifabu.cjzs.ui.viewmodel.MarkerTypeModel
import com.selvilia.library.common.ext.dp
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.ext.loadListError
import me.hgj.mvvmhelper.ext.loadListSuccess
import me.hgj.mvvmhelper.ext.loadMore
import me.hgj.mvvmhelper.ext.refresh
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.util.decoration.DividerOrientation

class MarkerTypeActivity :
    BaseActivity<MarkerTypeModel, ActivityMarkerTypeBinding>() {
    private val listAdapter: MarkerTypeAdapter by lazy { MarkerTypeAdapter(arrayListOf()) }
    /**
     * Result code passed to setResult; a caller reading this screen's result must compare against
     * this value rather than RESULT_OK.
     */
    val RESULTCODE = 1000
    override fun initView(savedInstanceState: Bundle?) {
        // Gives the layout binding its click variable, an instance of ClickProxy.
        mDataBind.click = ClickProxy()

        mToolbar.initBack(getString(R.string.MarkerType)) { finish() }

        //初始化recyclerView
        mDataBind.listSmartRefresh
            .refresh {
                // true asks for a fresh first page; the load-more branch passes false to append
                // the next one.
                mViewModel.getList(true)
            }.loadMore {
                mViewModel.getList(false)
            }

        mDataBind.listRecyclerView.run {
            grid(1)
            divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(10.dp)
                includeVisible = true
                orientation = DividerOrientation.GRID
            }

            adapter = listAdapter

            // return the picked marker type to the caller
            listAdapter.setOnItemClickListener { _, _, position ->
                val item = listAdapter.getItem(position)
                val id = item.id
                val type = item.type
                // Extras: type holds item.type, type_2 holds item.id and typeName holds item.name.
                val intent = Intent()
                intent.putExtra("type", type)
                intent.putExtra("type_2", id)
                intent.putExtra("typeName", item.name)
                setResult(RESULTCODE, intent)
                finish()
            }
        }

        // Loads the first page only after the list and listeners are set up, so results have an
        // adapter to land in.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this) {
            listAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            // Only errors whose requestCode is NetUrl.HOME_LIST reach the list; any other failing
            // request is ignored here.
            NetUrl.HOME_LIST -> listAdapter.loadListError(
                loadStatus,
                mDataBind.listSmartRefresh
            )
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(true, true)
    }

    inner class ClickProxy {
        /**
         * Only stores the type on the view model; nothing here reloads the list, so the change
         * takes effect on the next getList call.
         */
        fun setType(type: Int) {
            mViewModel.type = type
        }
    }
}
