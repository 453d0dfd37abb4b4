// Stand-in for the RxHttp library (not served here): coroutine ways to run an RxHttp request through OkHttp.
package rxhttp

import android.net.Uri
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.Response
import rxhttp.wrapper.callback.UriFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser

/** Runs the call; a non-2xx status throws ParseException carrying the status code. */
private fun RxHttp.execute(): Response {
    val response = newCall().execute()
    // RxHttp itself throws HttpStatusCodeException for a non-2xx status, so callers here get a
    // ParseException instead, whose error code is the status code.
    if (!response.isSuccessful) {
        response.close()
        throw ParseException(response.code.toString(), response.message, response)
    }
    return response
}

fun <T> RxHttp.toParser(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) { execute().use { parser.onParse(it) } }
}

fun RxHttp.toFlow(destPath: String, progress: suspend (Progress) -> Unit = {}): Flow<String> =
    download(progress) { destPath to FileOutputStream(destPath) }

fun RxHttp.toFlow(factory: UriFactory, progress: suspend (Progress) -> Unit = {}): Flow<Uri> =
    download(progress) { response ->
        val uri = factory.insert(response)
        uri to factory.context.contentResolver.openOutputStream(uri)!!
    }

/** Copies the body into the target that [open] makes and emits its handle; [progress] runs on the IO thread at each new percent. */
private fun <R> RxHttp.download(
    progress: suspend (Progress) -> Unit,
    open: (Response) -> Pair<R, OutputStream>
): Flow<R> = flow {
    val result = execute().use { response ->
        val body = response.body!!
        val (target, out) = open(response)
        out.use {
            body.byteStream().use { input ->
                val buffer = ByteArray(8192)
                var done = 0L
                var percent = -1
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    done += n
                    val p = Progress(done, body.contentLength())
                    if (p.progress != percent) {
                        percent = p.progress
                        progress(p)
                    }
                }
            }
        }
        target
    }
    emit(result)
}.flowOn(Dispatchers.IO)
