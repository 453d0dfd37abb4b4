package com.selvilia.kaifabu.cjzs.data.response

/**
 * The user of a login answer. Every field has a default, so Gson leaves absent ones at it.
 */
data class UserInfo(
    var id: Int = 0,
    var nickname: String = "",
    var mobile: String = "",
    var token: String = ""
)
