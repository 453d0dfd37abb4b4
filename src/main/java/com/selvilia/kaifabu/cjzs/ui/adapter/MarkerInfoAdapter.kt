/*
 * Binds each MarkerInfo into a list row that shows its name, record time, memo and address, a
 * marker icon, and up to nine thumbnails laid out as three rows of three. Each bind first hides
 * every thumbnail slot and row and clears its image. It then reveals only the slots that have an
 * entry in file_ids_list, so a reused holder never shows another marker's pictures. Tapping the
 * address opens MapActivity with the marker's coordinates, name and icon. Tapping a thumbnail goes
 * through goWebActivity to open WebActivity on that file's URL.
 */
package com.selvilia.kaifabu.cjzs.ui.adapter

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.data.response.MarkerInfo
import com.selvilia.kaifabu.cjzs.ui.activity.MapActivity
import com.selvilia.kaifabu.cjzs.ui.activity.WebActivity
import me.hgj.mvvmhelper.ext.toStartActivity

/**
 * LoadMoreModule mixes in the adapter library's load-more support; rows are inflated from
 * item_marker_list.
 */
class MarkerInfoAdapter(data: ArrayList<MarkerInfo>) : BaseQuickAdapter<MarkerInfo, BaseViewHolder>(R.layout.item_marker_list), LoadMoreModule {
    /**
     * Returning the position makes every row its own view type, so RecyclerView only hands a
     * recycled holder back to the same position.
     */
    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    /**
     * Runs on every bind, so all visibility, images and click listeners are set or reset here;
     * anything left untouched would carry over from the holder's previous item.
     */
    override fun convert(holder: BaseViewHolder, item: MarkerInfo) {
        holder.setText(R.id.marker_name, item.name)
        holder.setText(R.id.marker_time, item.record_time_text)
        holder.setText(R.id.marker_memo, item.memo)
        holder.setText(R.id.marker_address, item.address)

        // All three thumbnail rows and all nine slots start hidden and without a previous row's
        // image. The loop below reveals only the slots that have an entry in file_ids_list.
        holder.setGone(R.id.layout_image1, true)
        holder.setGone(R.id.layout_image2, true)
        holder.setGone(R.id.layout_image3, true)
        holder.setGone(R.id.file_1, true)
        holder.setGone(R.id.file_2, true)
        holder.setGone(R.id.file_3, true)
        holder.setGone(R.id.file_4, true)
        holder.setGone(R.id.file_5, true)
        holder.setGone(R.id.file_6, true)
        holder.setGone(R.id.file_7, true)
        holder.setGone(R.id.file_8, true)
        holder.setGone(R.id.file_9, true)
        for (id in listOf(R.id.file_1, R.id.file_2, R.id.file_3, R.id.file_4, R.id.file_5, R.id.file_6, R.id.file_7, R.id.file_8, R.id.file_9))
            // Clearing through Glide also cancels a pending load for that view, so a slow image
            // from an earlier bind cannot land in a slot after it has been reset.
            Glide.with(context).clear(holder.getView<ImageView>(id))

        // The listener is replaced on each bind and captures this item, so the map always opens
        // for the marker currently shown.
        holder.getView<LinearLayout>(R.id.layout_address).setOnClickListener{
            var bundle = Bundle()
            bundle.putDouble(ValueKey.LONGITUDE,item.lng)
            bundle.putDouble(ValueKey.LATITUDE,item.lat)
            bundle.putString(ValueKey.POINTNAME,item.name)
            bundle.putString(ValueKey.ICON_URL,item.icon_url)
            toStartActivity(MapActivity::class.java,bundle)
        }

        // Fall back to the default marker icon when none is set
        var iconUrl = item.icon_url
        if(iconUrl.isNullOrEmpty()) iconUrl = "https://maps.example/assets/img/map-marker.png"
        // The icon, or the fallback, fades in over 500 ms; item_icon is never cleared first,
        // because every bind issues a new load into it.
        Glide.with(context)
            .load(iconUrl)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.item_icon))


        // Index i maps to slot file_(i+1): indices 0 to 2 fill the first row, 3 to 5 the second
        // and 6 to 8 the third. With 5 files, rows one and two become visible and file_6 stays
        // gone inside the second row. Entries past index 8 match no branch and are not shown.
        var fileSize = item.file_ids_list.size
        if(fileSize>0){
            for(i in 0 .. fileSize-1){
                val url = item.file_ids_list[i].fullurl
                // The slot is revealed and made clickable even when url is null or empty; no load
                // is issued then, so the image cleared above stays blank and the tap passes that
                // url on unchanged.
                if(i==0){
                    if(!url.isNullOrEmpty())
                        Glide.with(context)
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(holder.getView<ImageView>(R.id.file_1))
                    // The first slot of a row also reveals that row's container, since later slots
                    // in the row only set their own visibility.
                    holder.setVisible(R.id.layout_image1, true)
                    holder.setVisible(R.id.file_1, true)
                    holder.getView<ImageView>(R.id.file_1).setOnClickListener{ goWebActivity(url) }
                }
                if(i==1){
                    if(!url.isNullOrEmpty())
                        Glide.with(context)
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(holder.getView<ImageView>(R.id.file_2))
                    holder.setVisible(R.id.file_2, true)
                    holder.getView<ImageView>(R.id.file_2).setOnClickListener{ goWebActivity(url) }
                }
                if(i==2){
                    if(!url.isNullOrEmpty())
                        Glide.with(context)
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(holder.getView<ImageView>(R.id.file_3))
                    holder.setVisible(R.id.file_3, true)
                    holder.getView<ImageView>(R.id.file_3).setOnClickListener{ goWebActivity(url) }
                }

                if(i==3){
                    if(!url.isNullOrEmpty())
                        Glide.with(context)
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(holder.getView<ImageView>(R.id.file_4))
                    // Index 3 starts the second row, so its container is revealed here.
                    holder.setVisible(R.id.layout_image2, true)
                    holder.setVisible(R.id.file_4, true)
                    holder.getView<ImageView>(R.id.file_4).setOnClickListener{ goWebActivity(url) }
                }
                if(i==4){
                    if(!url.isNullOrEmpty())
                        Glide.with(context)
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(holder.getView<ImageView>(R.id.file_5))
                    holder.setVisible(R.id.file_5, true)
                    holder.getView<ImageView>(R.id.file_5).setOnClickListener{ goWebActivity(url) }
                }
                if(i==5){
                    if(!url.isNullOrEmpty())
                        Glide.with(context)
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(holder.getView<ImageView>(R.id.file_6))
                    holder.setVisible(R.id.file_6, true)
                    holder.getView<ImageView>(R.id.file_6).setOnClickListener{ goWebActivity(url) }
                }

                if(i==6){
                    if(!url.isNullOrEmpty())
                        Glide.with(context)
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(holder.getView<ImageView>(R.id.file_7))
                    // Index 6 starts the third row, so its container is revealed here.
                    holder.setVisible(R.id.layout_image3, true)
                    holder.setVisible(R.id.file_7, true)
                    holder.getView<ImageView>(R.id.file_7).setOnClickListener{ goWebActivity(url) }
                }
                if(i==7){
                    if(!url.isNullOrEmpty())
                        Glide.with(context)
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(holder.getView<ImageView>(R.id.file_8))
                    holder.setVisible(R.id.file_8, true)
                    holder.getView<ImageView>(R.id.file_8).setOnClickListener{ goWebActivity(url) }
                }
                if(i==8){
                    if(!url.isNullOrEmpty())
                        Glide.with(context)
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(holder.getView<ImageView>(R.id.file_9))
                    holder.setVisible(R.id.file_9, true)
                    holder.getView<ImageView>(R.id.file_9).setOnClickListener{ goWebActivity(url) }
                }
            }
        }
    }

    /**
     * Opens WebActivity with a fixed page title and the tapped file's url. The url may be null,
     * and Bundle.putString stores it as null.
     */
    private fun goWebActivity(url:String?){
        val bundle = Bundle()
        bundle.putString(ValueKey.WEBTITLE, "图片信息")
        bundle.putString(ValueKey.WEBURL, url)
        toStartActivity(WebActivity::class.java, bundle)
    }

}
