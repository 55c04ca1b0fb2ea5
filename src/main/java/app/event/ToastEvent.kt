package app.event

/**
 *
 *说明:toast 提示
 */
class ToastEvent : UiEvent()
