/*
 * Binds TrackInfo items into track rows. The distance and duration texts each get a fixed label in
 * front, and the title is shown as given.
 */
package com.selvilia.kaifabu.cjzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.data.response.TrackInfo

class TrackInfoAdapter(data: ArrayList<TrackInfo>) : BaseQuickAdapter<TrackInfo, BaseViewHolder>(R.layout.item_marker_track), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TrackInfo) {
        // The label and value are joined by plain concatenation, so a null distance_text or
        // times_text shows up as "null" after the label.
        holder.setText(R.id.item_type, "距离："+item.distance_text)
        holder.setText(R.id.item_time, "时长："+item.times_text)
        holder.setText(R.id.item_title, item.title)
    }
}
