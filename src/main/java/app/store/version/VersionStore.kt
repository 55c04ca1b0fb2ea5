/*
 * Read API for version-update data; VersionStoreImpl looks keys up by their index in VersionKeys.
 */
package app.store.version

import app.store.Store

interface VersionStore : Store {

    object VersionKeys {
        /**
         * Index 2 holds the time of the last put, in milliseconds.
         */
        val keys = arrayOf("filed_version_name", "filed_version_code", "last_time")
    }

    fun getLastTime(): Long

    fun getVersionName(): String

}
