/*
 * Holds one page of list items and answers BasePage's queries from its fields; page 1 counts as a
 * refresh.
 */
package com.selvilia.kaifabu.cjzs.data.response

import java.util.ArrayList

import me.hgj.mvvmhelper.entity.BasePage

/**
 * 分页的实体类
 */
data class ApiPagerResponse<T>(
    var data: ArrayList<T>,
    var total: Int,
    var per_page: Int,
    var current_page: Int,
    var last_page: Int
) : BasePage<T>() {

    override fun getPageData(): ArrayList<T> = data

    override fun isRefresh(): Boolean = current_page == 1

    override fun isEmpty(): Boolean = data.isEmpty()

    /**
     * With current_page 3 and last_page 3, this gives false.
     */
    override fun hasMore(): Boolean = current_page != last_page

    //TODO 这里注意需要按照APP不同的分页逻辑实现是否有下页

}
