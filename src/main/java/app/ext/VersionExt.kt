package app.ext

import app.store.version.VersionStore
import app.store.version.VersionStoreImpl
import com.evderel.dvr.dvrcompanionapp.data.bean.VersionUpdateBean

/** Stores the newest version found; put also stamps the time of the check. */
fun update(bean: VersionUpdateBean) {
    VersionStoreImpl.instance.put(VersionStore.VersionKeys.keys[0], bean.versionName)
    if (!bean.versionCode.isNullOrEmpty()) VersionStoreImpl.instance.put(VersionStore.VersionKeys.keys[1], bean.versionCode)
}
