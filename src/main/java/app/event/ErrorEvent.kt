package app.event

/**
 *
 *说明:错误异常事件
 */
class ErrorEvent : UiEvent()
