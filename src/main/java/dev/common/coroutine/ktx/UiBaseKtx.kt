package dev.common.coroutine.ktx

import app.ui.UiBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the block on the main dispatcher in the lifecycle scope, so it is cancelled with it.
 */
fun UiBase.launchLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleMainCoroutine.launch(mainDispatcher, block = block)
