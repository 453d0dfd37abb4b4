/*
 * Binds ReportInfo items into report rows, putting the paper size text in the type view, the
 * record time text in the time view and the title in the title view. The values are shown as
 * given, with no formatting.
 */
package com.selvilia.kaifabu.cjzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.data.response.ReportInfo

class ReportInfoAdapter(data: ArrayList<ReportInfo>) : BaseQuickAdapter<ReportInfo, BaseViewHolder>(R.layout.item_marker_report), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ReportInfo) {
        holder.setText(R.id.item_type, item.paper_size_text)
        holder.setText(R.id.item_time, item.record_time_text)
        holder.setText(R.id.item_title, item.title)
    }

}
