// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): where dividers go.
package me.hgj.mvvmhelper.util.decoration

/** HORIZONTAL: lines between rows; VERTICAL: between columns; GRID: both. */
enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
