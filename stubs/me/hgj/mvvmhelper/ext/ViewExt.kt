// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): view, dialog, list
// and refresh-layout helpers.
package me.hgj.mvvmhelper.ext

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.hgj.mvvmhelper.entity.BasePage
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.util.decoration.DefaultDecoration

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun Activity.showDialogMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {}
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveAction() }
        .show()
}

fun RecyclerView.grid(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    addItemDecoration(DefaultDecoration().apply(block))
    return this
}

fun SmartRefreshLayout.refresh(block: () -> Unit): SmartRefreshLayout {
    setOnRefreshListener { block() }
    return this
}

fun SmartRefreshLayout.loadMore(block: () -> Unit): SmartRefreshLayout {
    setOnLoadMoreListener { block() }
    return this
}

/** The first page replaces the list and ends the refresh; later pages append and end the load-more. */
fun <T> BaseQuickAdapter<T, *>.loadListSuccess(page: BasePage<T>, smartRefreshLayout: SmartRefreshLayout) {
    if (page.isRefresh()) {
        setList(page.getPageData())
        smartRefreshLayout.finishRefresh()
    } else {
        addData(page.getPageData())
        smartRefreshLayout.finishLoadMore()
    }
    if (page.hasMore()) smartRefreshLayout.setNoMoreData(false) else smartRefreshLayout.finishLoadMoreWithNoMoreData()
}

@Suppress("UnusedReceiverParameter")
fun BaseQuickAdapter<*, *>.loadListError(loadStatus: LoadStatusEntity, smartRefreshLayout: SmartRefreshLayout) {
    if (loadStatus.isRefresh) smartRefreshLayout.finishRefresh(false) else smartRefreshLayout.finishLoadMore(false)
}
