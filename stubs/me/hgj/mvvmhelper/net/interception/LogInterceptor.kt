// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): logs each request
// while the helper's log switch is on.
package me.hgj.mvvmhelper.net.interception

import android.util.Log
import me.hgj.mvvmhelper.util.isHelperLog
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (isHelperLog) Log.d("MvvmHelper", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
