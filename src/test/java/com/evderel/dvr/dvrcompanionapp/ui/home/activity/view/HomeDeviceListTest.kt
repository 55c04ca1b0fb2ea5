/*
 * Tests the home list with the real device repository and, in two of the tests, a dashcam started
 * by Screens.startDashcam over the temporary folder. home saves the given entities before it
 * builds the activity, so the list reads them on start. Screens.joinWifi sets which Wi-Fi the
 * phone appears to be on, with null meaning none, and Screens.waitFor polls until the screen
 * catches up. Every test runs with fine location granted, and stop ends any dashcam a test
 * started.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.activity.view

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import app.data.repository.async.DeviceDatabaseRepository
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity
import dashcam.DashcamStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** The home list: the saved dashcams, edit mode and delete, the dashcam the phone is on (online dot, rename, detail). */
@RunWith(RobolectricTestRunner::class)
class HomeDeviceListTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var app: Application
    private var stub: DashcamStub? = null
    /**
     * A getter, so getInstance is called on every use instead of being kept in a field.
     */
    private val repository get() = DeviceDatabaseRepository.getInstance()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun stop() {
        // stub stays null in the test that starts no dashcam, and then nothing is stopped.
        stub?.stop()
    }

    private fun home(vararg saved: DeviceEntity): HomeDeviceListActivity {
        // runBlocking finishes every insert before the activity is built, so its first read
        // already sees the entries.
        runBlocking { saved.forEach { repository.insertDevice(it) } }
        return Robolectric.buildActivity(HomeDeviceListActivity::class.java, HomeDeviceListActivity.createIntent(app)).setup().get()
    }

    private fun tap(view: View) {
        view.performClick()
        // idleFor moves the main looper's clock forward by one second and runs whatever falls due,
        // so delayed work started by the tap has run before the next check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun deleteInEditModeNeedsATickThenRemovesTheTickedDashcams() {
        // With no Wi-Fi, no dashcam is online, and the grid holds exactly the three saved entries.
        Screens.joinWifi(app, null)
        val home = home(DeviceEntity("1", "Front"), DeviceEntity("2", "Rear"), DeviceEntity("3", "Cabin"))
        val binding = HomeDeviceListActivity.bindingOf(home)
        val grid = binding.rvHomeDeviceList
        Screens.waitFor("three cells") { grid.childCount == 3 }
        grid.getChildAt(0).findViewById<View>(R.id.rv_item_home).performLongClick()
        assertEquals(View.VISIBLE, binding.rlHomeBottom.visibility)

        // A delete with nothing ticked only shows the choose-device hint and opens no confirm
        // dialog.
        tap(binding.ivHomeDelete)
        assertTrue(Screens.texts(home.window.decorView).contains(home.getString(R.string.choose_device_hint)))

        // Ticking the first and third cells must leave only "Rear" after the delete, as the
        // repository check below expects, so the grid keeps the order in which the entries were
        // inserted.
        grid.getChildAt(0).findViewById<CheckBox>(R.id.rv_item_home_cb).performClick()
        grid.getChildAt(2).findViewById<CheckBox>(R.id.rv_item_home_cb).performClick()
        // The count string is formatted with 2, one for each ticked box.
        assertEquals(home.getString(R.string.home_device_selected, 2), binding.tvHomeSelectContent.text.toString())
        tap(binding.ivHomeDelete)
        val confirm = Screens.confirmDialog(home)!!
        assertEquals(home.getString(R.string.remove_device_hint), Screens.dialogText(confirm, R.id.tv_message))
        // Nothing is removed until the positive button of the confirm dialog is clicked; the grid
        // and the repository are checked only after that.
        confirm.dialog!!.findViewById<View>(R.id.tv_positive).performClick()

        Screens.waitFor("one cell") { grid.childCount == 1 }
        assertEquals(listOf("Rear"), runBlocking { repository.getAllDevices() }.map { it.deviceName })
        assertEquals(View.GONE, binding.rlHomeBottom.visibility)
    }

    @Test
    fun theOnlineDotFollowsTheDashcamGoingDownAndUpAndTheHeaderOpensIt() {
        // The dashcam is kept in the field, so stop ends it even when an assertion fails partway
        // through.
        stub = Screens.startDashcam(folder.root)
        Screens.joinWifi(app, "DVR-1234")
        // The entry is saved as "Front" with the SSID of the joined Wi-Fi; the checks below show
        // the stored name is replaced with "DVR-1234".
        val home = home(DeviceEntity(Screens.IMEI, "Front", deviceSsid = "DVR-1234"))
        val binding = HomeDeviceListActivity.bindingOf(home)
        // the dashcam the phone is on takes the name of its Wi-Fi
        Screens.waitFor("the dashcam online, named after its Wi-Fi") { binding.vIsOnline.isSelected && binding.tvDeviceName.text == "DVR-1234" }
        assertEquals("DVR-1234", runBlocking { repository.getAllDevices() }.single().deviceName)
        assertEquals(View.GONE, binding.ivDeviceTips.visibility)
        // The rename is broadcast from the application context without naming any screen, and the
        // header picks it up.
        app.sendBroadcast(Intent("com.evderel.dvr.dvrcompanionapp.DEVICE_RENAME").putExtra("new_name", "Windshield"))
        Screens.waitFor("the new name") { binding.tvDeviceName.text == "Windshield" }
        binding.llCurDevice.performClick()
        // The header opens the detail screen for a result and passes the IMEI in device_imei.
        val detail = shadowOf(home).nextStartedActivityForResult
        assertEquals(DeviceDetailActivity::class.java.name, detail.intent.component!!.className)
        assertEquals(Screens.IMEI, detail.intent.getStringExtra("device_imei"))

        // Stopping the dashcam turns the dot off and shows the tips icon; passing the same stopped
        // stub back to startDashcam brings the dot back on.
        stub!!.stop()
        Screens.waitFor("the dashcam offline") { !binding.vIsOnline.isSelected }
        assertEquals(View.VISIBLE, binding.ivDeviceTips.visibility)

        Screens.startDashcam(folder.root, stub!!)
        Screens.waitFor("the dashcam online again") { binding.vIsOnline.isSelected }
    }

    @Test
    fun aDashcamOnWifiThatIsNotInTheListIsOfferedAndAddedOnConfirm() {
        stub = Screens.startDashcam(folder.root)
        Screens.joinWifi(app, "DVR-1234")
        // the one saved dashcam (the selected one) is another
        val home = home(DeviceEntity("860000000000099", "Rear", deviceSsid = "DVR-0099"))
        Screens.waitFor("the prompt") { Screens.confirmDialog(home) != null }
        val prompt = Screens.confirmDialog(home)!!
        assertEquals(home.getString(R.string.current_device_is_new_is_add), Screens.dialogText(prompt, R.id.tv_message))
        prompt.dialog!!.findViewById<View>(R.id.tv_positive).performClick()
        // waitFor polls the repository until an entry with the dashcam's IMEI appears, since the
        // save finishes after the click returns.
        Screens.waitFor("the dashcam saved") { runBlocking { repository.getAllDevices() }.any { it.deviceImei == Screens.IMEI } }
    }
}
