/*
 * KeyValueStore over a private SharedPreferences file named by the subclass's prefsName(). Every
 * call looks the file up again through App.instance. When that is null, reads return null and
 * writes and clears do nothing.
 */
package app.store.prefs

import android.content.Context
import com.evderel.dvr.dvrcompanionapp.App

abstract class PrefsStore : KeyValueStore {

    abstract fun prefsName(): String

    override fun asMap(): MutableMap<String, Any?>? {
        val prefs = App.instance?.getSharedPreferences(prefsName(), Context.MODE_PRIVATE)
        // getAll returns a snapshot of every stored entry, which SharedPreferences callers must
        // not modify.
        val map: MutableMap<String, Any?>? = prefs?.all as MutableMap<String, Any?>?
        return map
    }

    override fun putAll(from: Map<out String, Any?>?) {
        from?.let {
            for (key in from.keys) {
                // Each entry goes through put, so only the types put supports are saved.
                put(key, from[key])
            }
        }
    }

    override fun put(key: String,  value:Any?) {
        val prefs = App.instance?.getSharedPreferences(prefsName(), Context.MODE_PRIVATE)
        prefs?.let{
            val editor = prefs.edit()
            // Only Int, Float, Long, Boolean and String are written. Other types, such as Double,
            // and null are skipped without error, and apply still runs on an empty edit.
            editor?.let { editor ->
                if(value is Int) editor?.putInt(key, value)
                else if(value is Float) editor?.putFloat(key, value)
                else if(value is Long) editor?.putLong(key, value)
                else if(value is Boolean) editor?.putBoolean(key, value)
                else if(value is String) editor?.putString(key, value)

                // apply() updates memory at once and writes to disk asynchronously.
                editor?.apply()
            }
        }
    }

    override fun clear() {
        val prefs = App.instance?.getSharedPreferences(prefsName(), Context.MODE_PRIVATE)
        prefs?.let {
            val editor = prefs.edit()
            editor?.let { editor ->
               editor.clear()?.apply()
            }
        }
    }

    /**
     * Each lookup reads the whole file through asMap() rather than a single key.
     */
    override fun get(key: String): Any? {
        val map = asMap()
        return map?.get(key)
    }
}
