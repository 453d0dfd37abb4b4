/*
 * Checks the rules of the app's HTTP layer: token and device headers on requests, server codes
 * surfaced as ParseException, the end of paging, the upload file check, and the return to login on
 * code 2.
 */
package com.selvilia.kaifabu.cjzs

import com.selvilia.kaifabu.cjzs.app.api.NetHttpClient
import com.selvilia.kaifabu.cjzs.app.ext.mmkv
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.ui.activity.LoginActivity
import com.selvilia.kaifabu.cjzs.ui.activity.MarkerListActivity
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.exception.ParseException

class NetworkRulesTest : AppTest() {

    /**
     * Adds one interceptor to NetHttpClient's default builder that records the headers as they
     * leave. It then sends a single request to the marker list and closes the response.
     */
    private fun headersSent(): okhttp3.Headers {
        var sent: okhttp3.Headers? = null
        NetHttpClient.getDefaultOkHttpClient()
            .addInterceptor { sent = it.request().headers; it.proceed(it.request()) }
            .build().newCall(Request.Builder().url(server.baseUrl + "api/marker/myList").build())
            .execute().close()
        return sent!!
    }

    @Test
    fun tokenHeaderIsTheStoredTokenOrEmpty() {
        // Before any login no token is stored, so the token header is empty.
        assertEquals("", headersSent()["token"])
        assertEquals("Android", headersSent()["device"])
        val token = login()
        assertEquals(token, headersSent()["token"])
    }

    /**
     * Runs block and returns its ParseException. The cast throws if block ends any other way.
     */
    private fun fails(block: suspend () -> Unit): ParseException =
        runCatching { runBlocking { block() } }.exceptionOrNull() as ParseException

    @Test
    fun otherCodesThrowWithTheServersCodeAndMessage() {
        // A rejected code surfaces as errorCode 0 carrying the server's message.
        val e = fails { UserRepository.login("13900000000", "0000").await() }
        assertEquals("0", e.errorCode)
        assertEquals("验证码不正确", e.message)
    }

    @Test
    fun emptyFirstPageThrows99999AndLastPageHasNoMore() {
        login()
        assertEquals("99999", fails { UserRepository.getlistMarker(1).await() }.errorCode)
        runBlocking {
            repeat(11) { UserRepository.addMarker("点$it", 1, 1, "", "1700000000", 116.3, 39.9, "", "CGCS2000").await() }
            val first = UserRepository.getlistMarker(1).await()
            // Eleven markers with pages of 10: page 1 holds 10 and reports more, and page 2 holds
            // only the oldest and reports none.
            assertTrue(first.hasMore())
            assertEquals(10, first.data.size)
            val last = UserRepository.getlistMarker(2).await()
            assertFalse(last.hasMore())
            assertEquals("点0", last.data.single().name)
        }
    }

    @Test
    fun missingUploadFileThrowsBeforeAnyRequest() {
        // upFile throws with code -1 as soon as it is called for a missing file, before await, so
        // no request is made.
        val e = runCatching { UserRepository.upFile("/no/such/file.jpg") }.exceptionOrNull() as ParseException
        assertEquals("-1", e.errorCode)
    }

    @Test
    fun code2ClosesTheScreensAndOpensLogin() {
        login()
        val list = launch(MarkerListActivity::class.java).get()
        // The server rejects this token. Its code 2 on reload must finish the list and start the
        // login screen.
        mmkv.putString("token", "expired")
        list.onLoadRetry()
        waitFor { list.isFinishing && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
