/*
 * Drives ConnectWifiSettingActivity opened as the welcome screen opens it, with false as
 * newIntent's second argument, against a dashcam started over the temporary folder. It covers a
 * new dashcam, one already saved, the five-tap switch on the Wi-Fi picture, and a phone on no
 * Wi-Fi. connect builds the screen, waits until the screen has loaded the expected number of saved
 * entries, then taps the QR start button. With the dashcam's Wi-Fi joined, that tap leads to a
 * confirm dialog. devices reads the repository synchronously for the assertions, and stop ends the
 * dashcam and clears CaptureActivity.frameFile.
 */
package com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.data.repository.async.DeviceDatabaseRepository
import app.store.remote.RemotePageStore
import app.util.AppPreferences
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.InitialSetupActivity
import com.skateboard.zxinglib.CaptureActivity
import dashcam.DashcamStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Adding a dashcam from the welcome path: the phone on the dashcam's Wi-Fi, its IMEI read, confirmed and saved. */
@RunWith(RobolectricTestRunner::class)
class AddDashcamTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var app: Application
    private var stub: DashcamStub? = null
    /**
     * devices is a getter, so each read queries the repository again through runBlocking and sees
     * changes made since the last read.
     */
    private val devices get() = runBlocking { DeviceDatabaseRepository.getInstance().getAllDevices() }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun stop() {
        stub?.stop()
        // frameFile is set through the class rather than an instance, so it is shared between
        // tests and is cleared after each one.
        CaptureActivity.frameFile = null
    }

    /** The add screen as the welcome screen opens it, Connect tapped once it has read [saved] dashcams. */
    private fun connect(saved: Int = 0): ConnectWifiSettingActivity {
        val screen = Robolectric.buildActivity(ConnectWifiSettingActivity::class.java,
            ConnectWifiSettingActivity.newIntent(app, false)).setup().get()
        // The tap comes only after deviceList holds saved entries, so in the test that saves one
        // in advance the screen already knows it before it reads the dashcam.
        Screens.waitFor("the saved list") { screen.deviceList.size == saved }
        screen.findViewById<View>(R.id.btn_qr_start).performClick()
        return screen
    }

    @Test
    fun addingADashcamSavesItAndLandsOnHomeShowingIt() {
        stub = Screens.startDashcam(folder.root)
        Screens.joinWifi(app, "DVR-1234")
        val screen = connect()
        Screens.waitFor("the add dialog") { Screens.confirmDialog(screen) != null }
        val dialog = Screens.confirmDialog(screen)!!
        // The message is the confirm string, then ": ", then the joined SSID, for example "...:
        // DVR-1234".
        assertEquals("${screen.getString(R.string.are_you_sure_add_this_device)}: DVR-1234", Screens.dialogText(dialog, R.id.tv_message))
        dialog.dialog!!.findViewById<View>(R.id.tv_positive).performClick()

        Screens.waitFor("home") { screen.isFinishing }
        // Exactly one entry is saved, with the dashcam's IMEI and the SSID used as both its name
        // and its deviceSsid.
        assertEquals(listOf(DeviceEntity(Screens.IMEI, "DVR-1234", deviceSsid = "DVR-1234")), devices)
        // The screen also sets APP_USED, the flag the launcher reads to go straight home.
        assertTrue(AppPreferences.preferences.getBoolean("APP_USED", false))
        val toHome = shadowOf(screen).nextStartedActivity
        assertEquals(HomeDeviceListActivity::class.java.name, toHome.component!!.className)

        val home = Robolectric.buildActivity(HomeDeviceListActivity::class.java, toHome).setup().get()
        val header = HomeDeviceListActivity.bindingOf(home).tvDeviceName
        Screens.waitFor("the dashcam in the header") { header.text == "DVR-1234" }
    }

    @Test
    fun fiveTapsOnThePictureTurnOnTheRemotePagesAndWithoutAnAccountAddingLeadsToTheInitialSetup() {
        stub = Screens.startDashcam(folder.root)
        Screens.joinWifi(app, "DVR-1234")
        val screen = Robolectric.buildActivity(ConnectWifiSettingActivity::class.java,
            ConnectWifiSettingActivity.newIntent(app, false)).setup().get()
        val picture = screen.findViewById<View>(R.id.iv_wifi_icon)
        // Five taps switch the remote pages on; the sixth tap then shows the error_password
        // snackbar, which is found among the texts of the decor view.
        repeat(5) { picture.performClick() }
        assertTrue(RemotePageStore.instance.isOpenRemotePage())
        picture.performClick()
        Screens.waitFor("the snackbar") { Screens.texts(screen.window.decorView).contains(screen.getString(R.string.error_password)) }

        screen.findViewById<View>(R.id.btn_qr_start).performClick()
        Screens.waitFor("the add dialog") { Screens.confirmDialog(screen) != null }
        // With the remote pages on and no account, confirming leads to InitialSetupActivity
        // instead of the home list.
        Screens.confirmDialog(screen)!!.dialog!!.findViewById<View>(R.id.tv_positive).performClick()
        Screens.waitFor("the next screen") { screen.isFinishing }
        assertEquals(InitialSetupActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDashcamAlreadyInTheListIsNotAddedAgain() {
        stub = Screens.startDashcam(folder.root)
        Screens.joinWifi(app, "DVR-1234")
        // The entry is saved in advance with the dashcam's IMEI under another name, so connect
        // waits for one saved entry.
        runBlocking { DeviceDatabaseRepository.getInstance().insertDevice(DeviceEntity(Screens.IMEI, "Front cam")) }
        val screen = connect(saved = 1)
        Screens.waitFor("the dialog") { Screens.confirmDialog(screen) != null }
        val dialog = Screens.confirmDialog(screen)!!
        assertEquals(screen.getString(R.string.device_already_in_list), Screens.dialogText(dialog, R.id.tv_message))
        // The negative button closes the screen without starting any activity and keeps the saved
        // name "Front cam".
        dialog.dialog!!.findViewById<View>(R.id.tv_negative).performClick()
        Screens.waitFor("the screen to close") { screen.isFinishing }
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals("Front cam", devices.single().deviceName)
    }

    @Test
    fun withoutTheDashcamWifiRetryScansItsCodeAndOpensTheWifiSettingsThenTheNoticeShows() {
        // With no Wi-Fi, Connect cannot reach the dashcam and shows the retry dialog instead of
        // reading its IMEI.
        Screens.joinWifi(app, null)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The code is of type ap and carries only a password, no ssid; the password is what ends
        // up on the clipboard.
        Screens.showQrCode(folder.root, """{"type":"ap","data":{"password":"12345678"}}""")
        val screen = connect()
        Screens.waitFor("the retry dialog") { Screens.confirmDialog(screen) != null }
        val retry = Screens.confirmDialog(screen)!!
        assertEquals(listOf(screen.getString(R.string.pair_wifi_not_connected), "Retry", "Cancel"),
            listOf(R.id.tv_message, R.id.tv_positive, R.id.tv_negative).map { Screens.dialogText(retry, it) })
        retry.dialog!!.findViewById<View>(R.id.tv_positive).performClick()

        // Retry starts the scanner with request code 2. The scanner activity is built from that
        // intent, and its result is handed back with receiveResult, as the system would deliver
        // it.
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(2, scan.requestCode)
        val scanner = shadowOf(Robolectric.buildActivity(CaptureActivity::class.java, scan.intent).setup().get())
        shadowOf(screen).receiveResult(scan.intent, scanner.resultCode, scanner.resultIntent)
        assertEquals(screen.getString(R.string.message_copy_successful), ShadowToast.getTextOfLatestToast())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("12345678", clipboard.primaryClip!!.getItemAt(0).text)
        // After copying the password, the screen opens the system Wi-Fi settings with request code
        // 1.
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals("android.settings.WIFI_SETTINGS", settings.intent.action)
        assertEquals(1, settings.requestCode)

        // Coming back from the settings with RESULT_CANCELED, and still on no Wi-Fi, brings up the
        // notice dialog, and nothing is saved.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        Screens.waitFor("the notice") { Screens.confirmDialog(screen) != null }
        assertEquals(screen.getString(R.string.wifi_connect_dashcam_notice),
            Screens.dialogText(Screens.confirmDialog(screen)!!, R.id.tv_message))
        assertTrue(devices.isEmpty())
    }
}
