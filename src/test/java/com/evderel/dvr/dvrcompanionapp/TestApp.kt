/*
 * Resets the app's process-wide state before App.onCreate runs for each Robolectric test. The
 * database singleton is closed and cleared by reflection, the cached latest version is nulled, and
 * the store URL goes to a closed port. After super.onCreate, the preferences are rebound to this
 * test's files and the account, remote-page and version stores are emptied.
 */
package com.evderel.dvr.dvrcompanionapp

import app.store.account.AccountStoreImpl
import app.store.remote.RemotePageStore
import app.store.version.VersionStoreImpl
import app.util.AppPreferences
import app.util.UpdateChecker
import com.evderel.dvr.dvrcompanionapp.data.repository.db.DVRDatabase

/**
 * The application under Robolectric (robolectric.properties). Robolectric makes a new App and new app files for each
 * test in one JVM, while the app's per-process singletons live on: start them anew, as a new process would.
 */
class TestApp : App() {
    override fun onCreate() {
        // The old database is closed before the field is cleared, so no connection to the previous
        // test's files stays open.
        DVRDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.run {
            (get(null) as DVRDatabase?)?.close()
            set(null, null)
        }
        // Nulled so a version found in an earlier test does not remain cached.
        UpdateChecker::class.java.getDeclaredField("latestVersion").apply { isAccessible = true }.set(null, null)
        // no test reaches the real store: a closed port here, unless the test starts the store stand-in
        UpdateChecker.storePageUrl = "http://127.0.0.1:9/"
        super.onCreate()
        // Bound after super.onCreate to this test's new shared preferences file, before the stores
        // are cleared through it.
        AppPreferences.preferences = getSharedPreferences("companionapp", MODE_PRIVATE)
        AccountStoreImpl.instance.clear()
        RemotePageStore.instance.clear()
        VersionStoreImpl.instance.clear()
    }
}
