// Stand-in for the RxHttp library (not served here): a request whose result is awaited in a coroutine.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
