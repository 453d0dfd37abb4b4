/*
 * RxHttp parser that unwraps an ApiResponse envelope into its data field. It throws ParseException
 * for an empty first page or for an unknown code. For the login code it closes all activities and
 * opens LoginActivity.
 */
package com.selvilia.kaifabu.cjzs.app.api

import com.selvilia.kaifabu.cjzs.data.response.ApiPagerResponse
import com.selvilia.kaifabu.cjzs.data.response.ApiResponse
import com.selvilia.kaifabu.cjzs.ui.activity.LoginActivity
import me.hgj.mvvmhelper.ext.finishAllActivity
import me.hgj.mvvmhelper.ext.toStartActivity
import okhttp3.Response
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.Converter
import java.io.IOException
import java.lang.reflect.Type

open class ResponseParser<T> : AbstractParser<T> {

    /**
     * No-argument form for subclasses that fix T themselves.
     */
    protected constructor() : super()

    /**
     * @param type 想要解析成的类型
     */
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // The body is read as ApiResponse<mType>, so data already has the requested type.
        val responseData: ApiResponse<T> =
            Converter.convert(response, ParameterizedTypeImpl[ApiResponse::class.java, mType])
        var data: Any? = responseData.data
        // && binds before ||, so a null data becomes "" only when String or Any was requested, and
        // any other type keeps null.
        if (data == null && mType == String::class.java || data == null && mType == Any::class.java) {
            data = ""
        }
        //分页刷新且没有数据时，抛出空数据异常
        val pagerData = data as? ApiPagerResponse<*>
        // An empty refresh page fails with code "99999" and the server message, even when the code
        // is a success.
        if (pagerData != null && pagerData.isRefresh() && pagerData.isEmpty()) {
            throw ParseException(
                "99999",
                responseData.msg,
                response
            )
        }
        if (responseData.code != NetUrl.SUCCESS_CODE) {
            if (responseData.code != NetUrl.LONIN_CODE) {
                //数据请求成功，但是code不等于SUCCESS_CODE，说明后台接口定义了其他异常，
                //那么应该抛出ParseException异常，外面统一捕捉并显示：responseThrowable.message
                throw ParseException(
                    responseData.code.toString(),
                    responseData.msg,
                    response
                )
            }
            //跳转登陆页面
            finishAllActivity()
            // Nothing is thrown here, so after the login page opens, data is still returned to the
            // caller.
            toStartActivity(LoginActivity::class.java)
        }
        @Suppress("UNCHECKED_CAST")
        return data as T
    }
}
