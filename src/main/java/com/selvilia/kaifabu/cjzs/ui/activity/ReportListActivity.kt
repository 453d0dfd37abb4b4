/*
 * Lists reports in a paged, pull-to-refresh view and, on tap, downloads the report file and opens
 * it. Refresh and scroll-end gestures call ReportListViewModel.getList for the first or next page,
 * whose listData feeds ReportInfoAdapter. fileDown shows a loading dialog and asks the view model
 * to download. It closes the dialog on both success and failure, then opens the file or shows the
 * error in a toast.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.initBack
import com.selvilia.kaifabu.cjzs.app.util.MyFileUtils
import com.selvilia.kaifabu.cjzs.databinding.ActivityListReportBinding
import com.selvilia.kaifabu.cjzs.ui.adapter.ReportInfoAdapter
import com.selvilia.kaifabu.cjzs.ui.viewmodel.ReportListViewModel
import com.selvilia.library.common.ext.dp
import java.io.File
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.ext.loadListSuccess
import me.hgj.mvvmhelper.ext.loadMore
import me.hgj.mvvmhelper.ext.msg
import me.hgj.mvvmhelper.ext.refresh
import me.hgj.mvvmhelper.net.LoadingDialogEntity
import me.hgj.mvvmhelper.util.decoration.DividerOrientation

class ReportListActivity : BaseActivity<ReportListViewModel, ActivityListReportBinding>() {
    private val listAdapter: ReportInfoAdapter by lazy { ReportInfoAdapter(arrayListOf()) }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("报告列表") { finish() }

        //初始化recyclerView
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
                setDivider(1.dp)
                startVisible = true
                endVisible = true
                orientation = DividerOrientation.HORIZONTAL
            }

            adapter = listAdapter

            // download and open the report, or tell the user the path is missing
            listAdapter.setOnItemClickListener { _, _, position ->
                val path_url = listAdapter.getItem(position).path_url
                val title = listAdapter.getItem(position).title
                // Both path_url and title must be non-empty, since they become the download URL
                // and the file name; otherwise a toast says the path does not exist.
                if (!path_url.isNullOrEmpty() && !title.isNullOrEmpty()) {
                    fileDown(path_url, title)
                } else {
                    ToastUtils.show("路径不存在！")
                }
            }
        }

        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this) {
            listAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
    }

    fun fileDown(fileUrl: String, fileName: String) {
        val loadingDialog =
            LoadingDialogEntity(1, "文件下载中。。")
        showLoading(loadingDialog)
        // Three callbacks follow: an empty first one, a success one that receives the saved file
        // path as a string, and an error one.
        mViewModel.downLoad(fileUrl, fileName, {
        }, {
            dismissLoading(loadingDialog)
            val mFile = File(it)
            MyFileUtils.openFile(mFile, this)
        }, {
            dismissLoading(loadingDialog)
            ToastUtils.show(it.msg)
        })
    }

    override fun onLoadRetry() {
        // Called from initView for the first load; true, true requests the first page, as refresh
        // does with a single true.
        mViewModel.getList(true, true)
    }
}
