/*
 * Implementers supply the scopes and dispatchers, so shared code can launch work and switch
 * threads without choosing them itself.
 */
package app.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scopes and dispatchers a screen or view model runs its work on.
 */
interface UiBase {
    val globalScope: CoroutineScope
    val ioDispatcher: CoroutineDispatcher
    val lifecycleMainCoroutine: CoroutineScope
    val mainDispatcher: CoroutineDispatcher
}
