/*
 * Drives the update check end to end under Robolectric. Each test first starts a StoreServer that
 * reports a given version and points UpdateChecker.storePageUrl at its page. It then builds a
 * screen and polls the main looper until the result shows. storeOn always runs before any screen
 * is built, so the check finds the server. stop() in @After shuts down whichever server the test
 * left in store.
 */
package app.seltaza

import android.Manifest
import android.content.Intent
import android.view.View
import app.store.version.VersionStoreImpl
import app.util.UpdateChecker
import com.evderel.dvr.dvrcompanionapp.BuildConfig
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.StoreServer

/** The update check against the store stand-in: Dashcam settings → General → Software, and the home list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SoftwareUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Nullable because stop() may run after a test that never started a server; the safe call then
     * does nothing.
     */
    private var store: StoreServer? = null

    @After
    fun stop() {
        store?.stop()
    }

    /** The store stand-in on [version], with the app's store page setting pointed at it. */
    private fun storeOn(version: String): StoreServer = StoreServer(0, version).also {
        // Kept before anything else can fail, so @After still stops this server when an assertion
        // later in the test throws.
        store = it
        UpdateChecker.storePageUrl = it.pageUrl()
    }

    /** Opens Software from the dashcam settings menu and taps "Check for updates". */
    private fun checkOnSoftwareScreen(): SeltaZaActivity {
        val screen = Robolectric.buildActivity(
            SeltaZaActivity::class.java,
            Intent(app, SeltaZaActivity::class.java).putExtra("device_imei", Screens.IMEI).putExtra("device_name", "Front cam")
        ).setup().get()
        // Row 6 of the settings menu opens General, and row 1 of the General list opens Software.
        // Reordering either list breaks these positions.
        Screens.tapRow(screen, R.id.menu_list_rec, 6)
        Screens.tapRow(screen, R.id.general_list_rec, 1)
        // The Software page appears only after the looper runs the navigation, so the button is
        // looked up once it exists.
        Screens.waitFor("the Software screen") { screen.findViewById<View>(R.id.acb_click) != null }
        screen.findViewById<View>(R.id.acb_click).performClick()
        return screen
    }

    @Test
    fun aNewerStoreVersionIsShownAndOfferedAndTheDialogOpensTheStore() {
        storeOn("1.0.4.0")
        val screen = checkOnSoftwareScreen()
        Screens.waitFor("the update dialog") { Screens.confirmDialog(screen) != null }
        assertTrue(Screens.texts(screen.window.decorView).any { it.startsWith("Newest version: 1.0.4.0 ") })
        val dialog = Screens.confirmDialog(screen)!!
        assertEquals("Version 1.0.4.0 is available (installed: ${BuildConfig.VERSION_NAME}).", Screens.dialogText(dialog, R.id.tv_message))

        // The positive button must start an ACTION_VIEW intent whose id query parameter is this
        // app's package name.
        dialog.dialog!!.findViewById<View>(R.id.tv_positive).performClick()
        val storeIntent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, storeIntent.action)
        assertEquals(app.packageName, storeIntent.data!!.getQueryParameter("id"))
    }

    @Test
    fun theSameVersionIsStoredWithoutADialog() {
        // With the store reporting the installed version, the check only records it in
        // VersionStoreImpl and shows no dialog.
        storeOn(BuildConfig.VERSION_NAME)
        val screen = checkOnSoftwareScreen()
        Screens.waitFor("the newest version") {
            Screens.texts(screen.window.decorView).any { it.startsWith("Newest version: ${BuildConfig.VERSION_NAME} (last:") }
        }
        assertEquals(BuildConfig.VERSION_NAME, VersionStoreImpl.instance.getVersionName())
        assertNull(Screens.confirmDialog(screen))
    }

    @Test
    fun noStorePageShowsTheError() {
        // The server is stopped at once, so storePageUrl names a page that no longer answers. The
        // check then fails and shows the generic error string.
        storeOn(BuildConfig.VERSION_NAME).stop()
        val screen = checkOnSoftwareScreen()
        Screens.waitFor("the error") { Screens.texts(screen.window.decorView).contains(app.getString(R.string.msg_error_occurred)) }
        assertNull(Screens.confirmDialog(screen))
    }

    @Test
    fun theHomeListOffersANewerVersion() {
        storeOn("1.0.4.0")
        // The home list needs location permission and a Wi-Fi connection before it runs the check.
        // Its dialog wording differs from the Software screen's.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Screens.joinWifi(app, null)
        val home = Robolectric.buildActivity(HomeDeviceListActivity::class.java, HomeDeviceListActivity.createIntent(app)).setup().get()
        Screens.waitFor("the upgrade dialog") { Screens.confirmDialog(home) != null }
        assertEquals(
            "Version 1.0.4.0 is available (you have ${BuildConfig.VERSION_NAME}). Update now?",
            Screens.dialogText(Screens.confirmDialog(home)!!, R.id.tv_message)
        )
    }
}
