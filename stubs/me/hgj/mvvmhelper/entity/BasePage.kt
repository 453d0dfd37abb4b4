// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): one page of a paged list.
package me.hgj.mvvmhelper.entity

abstract class BasePage<T> {
    abstract fun getPageData(): ArrayList<T>

    /** True for the first page, which replaces the list. */
    abstract fun isRefresh(): Boolean

    abstract fun isEmpty(): Boolean

    abstract fun hasMore(): Boolean
}
