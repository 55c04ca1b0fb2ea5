package app.event

/**
 *
 *说明:关闭页面
 */
object FinishViewEvent : UiEvent()
