/*
 * Supplies splash banner pages: every page inflates the same layout and shows the drawable
 * resource id passed in as that page's data.
 */
package com.selvilia.kaifabu.cjzs.ui.adapter

import com.selvilia.kaifabu.cjzs.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class SplashBannerAdapter : BaseBannerAdapter<Int>() {
    override fun bindData(holder: BaseViewHolder<Int>?, data: Int?, position: Int, pageSize: Int) {
        // A null holder or null data leaves the page unbound, so it keeps whatever image its
        // layout or an earlier bind gave it.
        if (holder == null) return
        if (data == null) return
            holder.setImageResource(R.id.banner_img, data)

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_splach_banner
    }
}
