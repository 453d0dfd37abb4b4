// Stand-in for the BannerViewPager library (com.zhpan.bannerview, not served here): a FrameLayout
// holding a ViewPager2 that shows one page per item through a BaseBannerAdapter.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val viewPager = ViewPager2(context)
    private var adapter: BaseBannerAdapter<T>? = null

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> {
        this.adapter = adapter
        return this
    }

    // There is no auto-play here, so there is nothing to pause or resume with the lifecycle.
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> = this

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback): BannerViewPager<T> {
        viewPager.registerOnPageChangeCallback(callback)
        return this
    }

    fun create(list: List<T>) {
        val bannerAdapter = adapter!!
        bannerAdapter.items = list
        // The pages stop at the ends of the list; BannerViewPager loops them by default.
        viewPager.adapter = bannerAdapter
    }
}
