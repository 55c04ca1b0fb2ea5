/*
 * Base of the events UiEventViewModel posts; data is set after construction.
 */
package app.event

/**
 * An event a view model posts to its screen; toast and error events carry their payload in data.
 */
abstract class UiEvent {
    var data: Any? = null
}
