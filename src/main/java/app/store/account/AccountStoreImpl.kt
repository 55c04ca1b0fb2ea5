/*
 * Keeps account fields in an in-memory MapStore mirrored to a private preferences file, and loads
 * the saved values once at construction. Reads use only the memory copy and return an empty string
 * when a key is absent or holds a non-String. Writes go to both layers.
 */
package app.store.account

import app.store.prefs.KeyValueStore
import app.store.prefs.MapStore
import app.store.prefs.PrefsStore

class AccountStoreImpl: AccountStore {
    /**
     * The key count is used only as the map's initial capacity.
     */
    private val memoryCache: KeyValueStore = MapStore(AccountStore.AccountKeys.keys.size)
    private val persistentStore: KeyValueStore = AccountPrefs()

    init{
        // If App.instance is null, asMap() returns null and putAll ignores it, so the cache starts
        // empty.
        memoryCache.putAll(persistentStore.asMap())
    }

    companion object{
        /**
         * The singleton is built on first access of instance, which reads the preferences file at
         * that moment.
         */
        val lazyInstance = lazy{ AccountStoreImpl() }
        val instance: AccountStoreImpl get() = lazyInstance.value
    }

    override fun getAccountId() = memoryCache.get(AccountStore.AccountKeys.keys[1]) as? String ?: ""


    override fun getNickname(): String {
        var result = memoryCache.get(AccountStore.AccountKeys.keys[5]) as? String ?: ""
        return result
    }

    override fun clear() {
        memoryCache.clear()
        persistentStore.clear()
    }

    override fun getEmail() = memoryCache.get(AccountStore.AccountKeys.keys[2]) as? String ?: ""

    /**
     * Strips leading and trailing characters at or below space, so " abc\n" becomes "abc".
     */
    fun getAccessToken() = (memoryCache.get(AccountStore.AccountKeys.keys[0]) as? String ?: "").trim { it <= ' ' }
    fun getPassword() = memoryCache.get(AccountStore.AccountKeys.keys[4]) as? String ?: ""

    fun put(field: String, v: Any?) {

        // Storing the access token also stamps token_update_time in seconds, e.g. 1700000000123 ms
        // becomes 1700000000.
        if(field == AccountStore.AccountKeys.keys[0]) {
            val ts = (System.currentTimeMillis()) / 1000
            memoryCache.put(AccountPrefs.KEY_TOKEN_UPDATE_TIME, ts)
            persistentStore.put(AccountPrefs.KEY_TOKEN_UPDATE_TIME, ts)
        }

        // A null v is dropped by both layers, so the earlier value stays rather than being
        // removed.
        memoryCache.put(field, v)
        persistentStore.put(field, v)
    }

    private class AccountPrefs : PrefsStore() {
        companion object {
            val KEY_TOKEN_UPDATE_TIME = "token_update_time"
        }

        override fun prefsName() = "dvr_companion_token"
    }

}
