package com.selvilia.kaifabu.cjzs.app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.library.common.ext.dp

/**
 * 标题栏：左侧返回键（initBack 设置后才显示），居中标题，右侧按钮（设置后才显示）
 */
class CustomToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val backView = ImageView(context).apply {
        setImageResource(R.drawable.ic_back)
        scaleType = ImageView.ScaleType.CENTER
        visibility = View.GONE
    }

    val titleView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        maxLines = 1
    }

    val rightButton = ImageButton(context).apply {
        setBackgroundColor(0)
        visibility = View.GONE
    }

    init {
        addView(backView, LayoutParams(48.dp, LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightButton, LayoutParams(48.dp, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setCenterTitle(title: String) {
        titleView.text = title
    }

    fun setRightButton(@DrawableRes res: Int, click: () -> Unit) {
        rightButton.setImageResource(res)
        rightButton.visibility = View.VISIBLE
        rightButton.setOnClickListener { click() }
    }
}
