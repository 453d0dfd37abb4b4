/*
 * Creates the OkHttp builder that InitNetWork uses. Cookies persist in an RxHttpCookie file under
 * the external cache, and all three timeouts are 15 seconds. Requests pass HeadInterceptor before
 * LogInterceptor, so the log includes the added headers.
 */
package com.selvilia.kaifabu.cjzs.app.api

import me.hgj.mvvmhelper.base.getAppContext
import me.hgj.mvvmhelper.net.interception.LogInterceptor
import okhttp3.OkHttpClient
import rxhttp.wrapper.cookie.CookieStore
import java.io.File
import java.util.concurrent.TimeUnit

object NetHttpClient {
    fun getDefaultOkHttpClient(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            //设置cookie保持
            .cookieJar(CookieStore(File(getAppContext().externalCacheDir, "RxHttpCookie")))
            .connectTimeout(15,TimeUnit.SECONDS)
            .readTimeout(15,TimeUnit.SECONDS)
            .writeTimeout(15,TimeUnit.SECONDS)
            .addInterceptor(HeadInterceptor())
            .addInterceptor(LogInterceptor())

        // The builder is returned unbuilt, so callers can add settings before calling build.
        return builder
    }


}
