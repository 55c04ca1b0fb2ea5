/*
 * Stores the remote-page flag in a memory cache mirrored to a private preferences file, loading
 * the saved values at construction. Every put first stamps last_time in milliseconds, then writes
 * the field to both layers. The flag is read only from the cache.
 */
package app.store.remote

import app.store.Store
import app.store.prefs.KeyValueStore
import app.store.prefs.MapStore
import app.store.prefs.PrefsStore

class RemotePageStore: Store {
    private val memoryCache: KeyValueStore = MapStore(RemoteKeys.keys.size)
    private val persistentStore: KeyValueStore = RemotePagePrefs()

    init{
        memoryCache.putAll(persistentStore.asMap())
    }

    companion object{
        val lazyInstance = lazy{ RemotePageStore() }
        val instance get() = lazyInstance.value
    }

    /**
     * Returns false when the flag is unset or not a Boolean; a stored String "true" also yields
     * false.
     */
    fun isOpenRemotePage() = memoryCache.get(RemoteKeys.keys[0]) as? Boolean ?: false

    fun put(field:String, v:Any?) {
        // The timestamp is updated even when v is null and the field itself is not written.
        val ts = System.currentTimeMillis()
        memoryCache.put(RemotePagePrefs.KEY_TIMESTAMP, ts)
        persistentStore.put(RemotePagePrefs.KEY_TIMESTAMP, ts)

        memoryCache.put(field, v)
        persistentStore.put(field, v)
    }

    /**
     * Clears the timestamp along with the flag in both layers.
     */
    override fun clear() {
        memoryCache.clear()
        persistentStore.clear()
    }

    private class RemotePagePrefs: PrefsStore(){
        companion object{
            val KEY_TIMESTAMP = "last_time"
        }
        override fun prefsName() = "dvr_companion_normal_provider"
    }
}
