package com.selvilia.kaifabu.cjzs.data.response

/**
 * 接口返回的通用实体类
 */
data class ApiResponse<T>(
    var code: Int = -1,
    var msg: String = "",
    var data: T
)
