/*
 * Key-value contract implemented by the in-memory MapStore and the preferences-backed PrefsStore.
 */
package app.store.prefs

interface KeyValueStore{

    fun get(key:String): Any?

    fun asMap(): Map<out String, Any?>?

    fun putAll(map: Map<out String, Any?>?)

    fun put(key:String, value: Any?)

    fun clear()

}
