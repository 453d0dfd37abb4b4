/*
 * Binds MarkerInfo items into selection rows that show only the marker name and its record time
 * text, without images or click handling.
 */
package com.selvilia.kaifabu.cjzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.data.response.MarkerInfo

class MarkerSelectAdapter(data: ArrayList<MarkerInfo>) : BaseQuickAdapter<MarkerInfo, BaseViewHolder>(R.layout.item_marker_select), LoadMoreModule {
    /**
     * Returning the position makes each row a distinct view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    override fun convert(holder: BaseViewHolder, item: MarkerInfo) {
        holder.setText(R.id.item_checktext, item.name)
        holder.setText(R.id.item_right, item.record_time_text)
    }

}
