package app.event

/**
 *
 *说明:隐藏加载动画
 */
object DismissLoadingEvent : UiEvent()
