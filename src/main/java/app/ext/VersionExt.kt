/*
 * Stores the version name and code from an update check in the version store, under its fixed
 * keys.
 */
package app.ext

import app.store.version.VersionStoreImpl
import com.evderel.dvr.dvrcompanionapp.data.bean.VersionUpdateBean

/** Keeps the store's latest version; the store stamps last_time. */
fun update(bean: VersionUpdateBean) = VersionStoreImpl.lazyInstance.value.run {
    put("filed_version_name", bean.versionName)
    put("filed_version_code", bean.versionCode)
}
