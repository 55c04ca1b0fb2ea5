/*
 * In-memory KeyValueStore that the stores use as a read cache over their preference files.
 */
package app.store.prefs

import java.util.concurrent.ConcurrentHashMap

class MapStore(size:Int): KeyValueStore {
    /**
     * A non-positive size falls back to the default initial capacity.
     */
    private var map: ConcurrentHashMap<String, Any?> = if (size > 0 ) ConcurrentHashMap(size) else ConcurrentHashMap()

    override fun asMap(): Map<String, Any?> {
        // Returns the backing map itself, not a copy.
        return map
    }

    override fun putAll(from: Map<out String, Any?>?) {
        from?.let {
            map?.putAll(from)
        }
    }
    override fun put(key: String,  value:Any?) {
        // ConcurrentHashMap rejects null values, so a null put is skipped and any earlier value is
        // kept.
        value?.let {
            map.put(key, value)
        }
    }

    override fun clear() {
        map.clear()
    }

    override fun get(key: String): Any? {
        return map.get(key)
    }


}
