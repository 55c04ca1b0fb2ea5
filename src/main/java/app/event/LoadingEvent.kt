package app.event

import kotlinx.coroutines.Job

/**
 *
 *说明:显示loading加载
 * coroutine 一个是当前显示的协程,如果是非协程默认为null
 */
class LoadingEvent(val visible: Boolean, val coroutine: Job?) : UiEvent()
