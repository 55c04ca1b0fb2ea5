/*
 * Keeps version-update fields in a memory cache mirrored to a private preferences file, loading
 * the saved values once at construction. Each put records the current time under last_time before
 * writing its field to both layers. Reads come only from the cache, with defaults when a key is
 * missing.
 */
package app.store.version

import app.store.prefs.KeyValueStore
import app.store.prefs.MapStore
import app.store.prefs.PrefsStore

class VersionStoreImpl : VersionStore {
    private val memoryCache: KeyValueStore = MapStore(VersionStore.VersionKeys.keys.size)
    private val persistentStore: KeyValueStore = VersionPrefs()

    init {
        memoryCache.putAll(persistentStore.asMap())
    }

    companion object {
        val lazyInstance = lazy { VersionStoreImpl() }
        val instance get() = lazyInstance.value
    }

    /**
     * Returns 0 until the first put, or when the stored value is not a Long.
     */
    override fun getLastTime() = memoryCache.get(VersionStore.VersionKeys.keys[2]) as? Long ?: 0L

    fun put(field: String, v: Any?) {
        val ts = System.currentTimeMillis()
        // The stamp is written first, so a put whose field is last_time overwrites the stamp with
        // v.
        memoryCache.put(VersionStore.VersionKeys.keys[2], ts)
        persistentStore.put(VersionStore.VersionKeys.keys[2], ts)

        memoryCache.put(field, v)
        persistentStore.put(field, v)
    }

    /**
     * Returns an empty string when no version name has been saved or it is not a String.
     */
    override fun getVersionName() = memoryCache.get(VersionStore.VersionKeys.keys[0]) as? String ?: ""

    override fun clear() {
        memoryCache.clear()
        persistentStore.clear()
    }

    private class VersionPrefs : PrefsStore() {
        override fun prefsName() = "dvr_companion_version_update"
    }
}
