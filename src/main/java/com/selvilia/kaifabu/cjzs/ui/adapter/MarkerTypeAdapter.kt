/*
 * Binds MarkerType items into rows showing a combined name and type label beside an icon. The icon
 * is loaded from icon_url with a 500 ms cross-fade, and cleared instead when the URL is null or
 * empty.
 */
package com.selvilia.kaifabu.cjzs.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.data.response.MarkerType

class MarkerTypeAdapter(data: ArrayList<MarkerType>) : BaseQuickAdapter<MarkerType, BaseViewHolder>(R.layout.item_marker_type), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MarkerType) {
        // The label joins the two fields with full-width parentheses: name "A" and type_text "B"
        // give "A（B）". A null field is concatenated as the text "null".
        holder.setText(R.id.item_text, item.name+"（"+item.type_text+"）")

        val iconUrl = item.icon_url
        // When the URL is empty, no load is issued; a recycled row's icon or pending load is cleared.
        if(!iconUrl.isNullOrEmpty())
            Glide.with(context)
                .load(iconUrl)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.item_icon))
        else
            Glide.with(context).clear(holder.getView<ImageView>(R.id.item_icon))
    }
}
