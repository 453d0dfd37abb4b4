/*
 * Wraps a single UserInfo under the field name userinfo.
 */
package com.selvilia.kaifabu.cjzs.data.response

data class LoginRes(var userinfo: UserInfo) {
}
