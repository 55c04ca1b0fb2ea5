package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

open class BaseRepositoryCoroutine {

    // The scope the repository launches its work in; null means nothing is launched.
    open val scope: CoroutineScope? = null

    suspend fun <T> runOnMain(block: suspend CoroutineScope.() -> T): T {
        return withContext(Dispatchers.Main, block)
    }

    suspend fun <Data> onGetResponse(callback: (Data) -> Unit, httpData: Data)
    {
        // NonCancellable lets the callback still run when the calling coroutine is cancelled after
        // the response arrived.
        withContext(NonCancellable) {
            runOnMain {
                callback.invoke(httpData)
            }
        }
    }
}
