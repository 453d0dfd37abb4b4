/*
 * OkHttp interceptor that copies each outgoing request, adds a token header read from mmkv and a
 * device header set to Android, and then sends the copy.
 */
package com.selvilia.kaifabu.cjzs.app.api

import com.selvilia.kaifabu.cjzs.app.ext.mmkv
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import okhttp3.Interceptor
import okhttp3.Response

class HeadInterceptor : Interceptor {

    /**
     * token拦截器
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val loginTicket: String? = mmkv.getString(ValueKey.TOKEN, "")
        // The token header is added whenever getString returns non-null.
        loginTicket?.let {
            builder.addHeader("token", it).build()
        }
        builder.addHeader("device", "Android").build()
        return chain.proceed(builder.build())

    }
}
