/*
 * Shows picked LocalMedia items as image tiles in a RecyclerView, plus one trailing tile that
 * calls back onAddPicClick while fewer than selectMax are held. The caller supplies the list and
 * the cap through the setters. Every tile is one inflated ImageView: photo tiles get their picture
 * from Glide, and the trailing tile gets the platform's add icon.
 */
package com.selvilia.kaifabu.cjzs.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.selvilia.kaifabu.cjzs.R

/**
 * Picked photos as tiles, followed by an add tile while fewer than selectMax are held.
 */
class GridImageAdapter(private val context: Context, private val mOnAddPicClickListener: onAddPicClickListener) :
    RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    fun interface onAddPicClickListener {
        fun onAddPicClick()
    }

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private var list: MutableList<LocalMedia> = mutableListOf()
    private var selectMax = 9

    fun setList(list: MutableList<LocalMedia>) {
        this.list = list
    }

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * The extra slot is counted only under the cap. With selectMax 9, two photos give 3 items and
     * nine photos give 9, with no add tile.
     */
    override fun getItemCount(): Int = if (list.size < selectMax) list.size + 1 else list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_image, parent, false) as ImageView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position equals list.size only for the trailing slot. Its Glide request is cleared
        // first, so a photo load still pending on this recycled view cannot later replace the add
        // icon.
        if (position == list.size) {
            // the add tile
            Glide.with(context).clear(holder.image)
            holder.image.scaleType = ImageView.ScaleType.CENTER
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            // Only the add tile carries a click listener.
            holder.image.setOnClickListener { mOnAddPicClickListener.onAddPicClick() }
        } else {
            val media = list[position]
            holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
            // Removes the add listener that a recycled add tile may still hold, so tapping a photo
            // does nothing.
            holder.image.setOnClickListener(null)
            // Loads compressPath when the media is marked compressed; otherwise it loads the
            // original path.
            Glide.with(context).load(if (media.isCompressed) media.compressPath else media.path).into(holder.image)
        }
    }
}
