/*
 * Pairs a dashcam through PairActivity at a fixed 360 by 640 dp xhdpi configuration. A QR code
 * placed with Screens.showQrCode is read by the scanner activity, and the phone joins the
 * requested Wi-Fi when the shadow ConnectivityManager is fed a network. The word list is then
 * answered by tapping text views. shown lists the visible texts, and tap clicks the single visible
 * view with exactly the given text, so the assertions follow what a user sees. pairWords runs
 * every step up to the word list and returns the controller, so a test can destroy the screen and
 * pair again.
 */
package com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.data.repository.async.DeviceDatabaseRepository
import app.ui.binding.DrawerMainBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.InitialSetupActivity
import com.skateboard.zxinglib.CaptureActivity
import dashcam.DashcamStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Pairing on the pairing screen: the dashcam's QR code scanned, its Wi-Fi joined, the word on its screen picked, the dashcam saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PairActivityTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var stub: DashcamStub? = null

    @After
    fun stop() {
        stub?.stop()
        CaptureActivity.frameFile = null
    }

    private fun shown(screen: PairActivity) = Screens.texts(screen.window.decorView)

    private fun tap(screen: PairActivity, text: String) {
        // findViewsWithText matches ignoring case and also on part of the text, so the filter
        // keeps only shown views whose text is exactly equal; single fails when there are zero
        // matches or several.
        val views = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        views.single { it.isShown && (it as TextView).text == text }.performClick()
    }

    /** The scanner the screen started reads the camera's picture and hands its code back. */
    private fun scan(screen: PairActivity) {
        // The screen's scanner intent is used to build CaptureActivity, and the scanner's result
        // code and intent are fed back to the screen as its activity result.
        val scan = shadowOf(screen).nextStartedActivityForResult
        val scanner = shadowOf(Robolectric.buildActivity(CaptureActivity::class.java, scan.intent).setup().get())
        shadowOf(screen).receiveResult(scan.intent, scanner.resultCode, scanner.resultIntent)
    }

    /** The pairing screen as home's pair button opens it, Connect tapped, the code scanned, the dashcam's Wi-Fi joined. */
    private fun pairWords(home: HomeActivity): ActivityController<PairActivity> {
        (home.binding as DrawerMainBinding).toolbar.pairButton.performClick()
        val controller = Robolectric.buildActivity(PairActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val screen = controller.get()
        assertEquals(listOf(screen.getString(R.string.pair_text), screen.getString(R.string.pair_start)), shown(screen))
        // The callbacks registered before Connect are recorded, so that only those the screen adds
        // for its Wi-Fi request receive onAvailable below.
        val requests = shadowOf(connectivity).networkCallbacks.toSet()
        tap(screen, screen.getString(R.string.pair_start))
        scan(screen)
        Screens.waitFor("the connecting panel") { shown(screen) == listOf(screen.getString(R.string.pair_connecting)) }
        // The phone joins the Wi-Fi the screen asked for.
        val wifi = connectivity.allNetworks.first()
        shadowOf(connectivity).setNetworkCapabilities(wifi, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        (shadowOf(connectivity).networkCallbacks - requests).forEach { it.onAvailable(wifi) }
        // More than one shown text means the single connecting text has given way to the word
        // panel.
        Screens.waitFor("the pair words") { shown(screen).size > 1 }
        return controller
    }

    @Test
    fun aWrongWordFailsThenTheRightWordSavesTheScannedDashcam() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The phone starts on no Wi-Fi; the network comes only from the screen's own request
        // inside pairWords.
        Screens.joinWifi(app, null)
        // The dashcam is kept in stub for stop and in a local value for shownWord.
        val dashcam = Screens.startDashcam(folder.root).also { stub = it }
        Screens.showQrCode(folder.root, """{"type":"ap","data":{"ssid":"DASHCAM-0009","password":"12345678"}}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        val first = pairWords(home)
        // Dropping the first and the last shown text leaves the offered words: three of them, one
        // being the word the dashcam shows.
        val words = shown(first.get()).drop(1).dropLast(1)
        assertEquals(3, words.size)
        assertTrue(words.contains(dashcam.shownWord()))
        // Any word other than the dashcam's word is picked, so verifying has to fail.
        tap(first.get(), words.first { it != dashcam.shownWord() })
        tap(first.get(), first.get().getString(R.string.pair_verify))
        Screens.waitFor("the failed panel") { shown(first.get()) == listOf(first.get().getString(R.string.pair_failed)) }
        // Going back and destroying the failed screen means the second pairWords opens a new
        // PairActivity from home.
        first.get().onBackPressed()
        first.pause().stop().destroy()

        val screen = pairWords(home).get()
        tap(screen, dashcam.shownWord())
        tap(screen, screen.getString(R.string.pair_verify))
        Screens.waitFor("the save buttons") { shown(screen).contains(screen.getString(R.string.pair_save)) }
        tap(screen, screen.getString(R.string.pair_save))
        Screens.waitFor("the initial setup") { screen.isFinishing }
        assertEquals(InitialSetupActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val saved = runBlocking { DeviceDatabaseRepository.getInstance().getAllDevices() }.single()
        // The saved entry takes its IMEI from the dashcam and its SSID and password from the
        // scanned code.
        assertEquals(listOf(Screens.IMEI, "DASHCAM-0009", "12345678"), listOf(saved.deviceImei, saved.deviceSsid, saved.devicePassword))
    }

    @Test
    fun aBleCodeWhoseUuidIsNoUuidShowsTheQrErrorAndTheStartPanelStays() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The code is of type ble, and its uuid is not in UUID form.
        Screens.showQrCode(folder.root, """{"type":"ble","data":{"uuid":"DASHCAM-0009"}}""")
        val screen = Robolectric.buildActivity(PairActivity::class.java).setup().get()
        tap(screen, screen.getString(R.string.pair_start))
        scan(screen)
        // idle runs the handling the scan result posted to the main looper, so the toast exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.pair_qr_error_notice), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(screen.getString(R.string.pair_text), screen.getString(R.string.pair_start)), shown(screen))
    }
}
