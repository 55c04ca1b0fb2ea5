/*
 * Drives SeltaZaActivity, opened with a dashcam's IMEI and name, against a DashcamStub that
 * connectToDashcam starts in a temporary folder, and checks that settings round-trip between the
 * screen and the dashcam. Tests tap menu rows, move sliders or flip switches, wait on the screen's
 * state, then confirm the result through dashcamValue, which queries the dashcam directly through
 * SeltaZaRepository on an IO scope. The stub is stopped and the scope cancelled after each test;
 * stopping the stub partway through a test checks how the screens behave once it is gone.
 */
package app.seltaza

import app.data.connectToDashcam
import android.content.Context
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.about.viewmodel.DataResult
import app.data.repository.async.DeviceDatabaseRepository
import app.data.repository.async.SeltaZaRepository
import app.dialog.ConfirmDialogFragment
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.api.socket.SocketManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import dashcam.DashcamStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

/** The dashcam settings screens, opened as the device detail screen opens them, against the dashcam stand-in. */
@RunWith(RobolectricTestRunner::class)
class SeltaZaSettingsTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * SupervisorJob keeps one failed repository call from cancelling the others; the scope is
     * cancelled in stop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var stub: DashcamStub

    @Before
    fun connect() {
        stub = connectToDashcam(folder.root)
    }

    @After
    fun stop() {
        stub.stop()
        scope.cancel()
    }

    /**
     * setup carries the activity through create, start and resume, so its views exist before the
     * first tap.
     */
    private fun open(): ActivityController<SeltaZaActivity> = Robolectric.buildActivity(
        SeltaZaActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SeltaZaActivity::class.java)
            .putExtra("device_imei", stub.imei).putExtra("device_name", "Front cam")
    ).setup()

    /** Runs the main looper (replies, layout) until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) =
        Screens.waitFor(what, 300, Duration.ofMillis(10), condition)

    private fun ActivityController<SeltaZaActivity>.list(id: Int): RecyclerView = get().findViewById(id)

    /** Taps row [position] of the list [listId] where its view [rowId] takes the tap. */
    private fun ActivityController<SeltaZaActivity>.tapRow(listId: Int, position: Int, rowId: Int = R.id.item_layout) {
        Screens.tapRow(get(), listId, position, rowId, 300, Duration.ofMillis(10))
        waitFor("the next screen") { true }
    }

    /** The dashcam's current value of an Int setting, asked as the app asks it (-1 = query). */
    private fun dashcamValue(ask: SeltaZaRepository.(DataResult.Callback<BaseData<Int>>) -> Unit): Int {
        // Replies arrive on the repository's threads, so a thread-safe queue carries them to the
        // test; the !! calls fail the test on a reply with no entity.
        val replies = LinkedBlockingQueue<Int>()
        SeltaZaRepository(scope).ask(object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                replies.add(dataResult!!.entity!!.data)
            }
        })
        waitFor("the dashcam's reply") { replies.isNotEmpty() }
        return replies.poll()!!
    }

    @Test
    fun brightnessSetIsKeptByTheDashcamShownAfterReopeningAndKeptWhenItIsGone() {
        var screen = open()
        screen.tapRow(R.id.menu_list_rec, 0)
        val seekBar = screen.get().findViewById<SeekBar>(R.id.brightness_progress)
        // Progress is set in code, and the listener's onStopTrackingTouch is then called as a
        // finished drag would call it, which sends 7 to the dashcam.
        seekBar.progress = 7
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        waitFor("the dashcam to take 7") { screen.get().brightnessLiveData.value == 7 }
        assertEquals(7, dashcamValue { screenBrightness(-1, it) })
        screen.pause().stop().destroy()

        // The reopened activity has to read 7 back from the dashcam, because the earlier activity
        // was destroyed.
        screen = open()
        screen.tapRow(R.id.menu_list_rec, 0)
        waitFor("the slider to show 7") { screen.get().findViewById<SeekBar>(R.id.brightness_progress).progress == 7 }

        // with the dashcam gone, a change it never took falls back to the value it has
        stub.stop()
        val slider = screen.get().findViewById<SeekBar>(R.id.brightness_progress)
        slider.progress = 3
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        waitFor("the slider back at 7") { slider.progress == 7 }
    }

    @Test
    fun settingChangedOnTheDashcamUpdatesTheOpenScreen() {
        val screen = open()
        screen.tapRow(R.id.menu_list_rec, 0)
        // The test waits for the subscription so that the change below is made while the screen is
        // listening.
        waitFor("the push subscription") { stub.hasSubscriber() }
        // another client changes the screen timeout on the dashcam
        dashcamValue { screenTimeout(3, it) }
        // Dashcam value 3 shows as 3 min, matching the row mapping used in the next test.
        waitFor("the label to follow") { screen.get().findViewById<TextView>(R.id.time).text == "3 min" }
    }

    @Test
    fun timeoutAndUnitChoicesRoundTrip() {
        val screen = open()
        screen.tapRow(R.id.menu_list_rec, 0)
        screen.get().findViewById<View>(R.id.item_timeout).performClick()
        // rows: 10 s, 1 min, 3 min, Never; the dashcam's values 1, 2, 3, 0
        screen.tapRow(R.id.timeout_rec, 3)
        // Row 3 (Never) gives dashcam value 0 and row 1 (1 min) gives 2; each value is checked
        // both on the screen and on the dashcam.
        waitFor("the dashcam's timeout") { screen.get().getTimeoutTime() == 0 }
        assertEquals(0, dashcamValue { screenTimeout(-1, it) })
        screen.tapRow(R.id.timeout_rec, 1)
        waitFor("the dashcam's timeout") { screen.get().getTimeoutTime() == 2 }
        assertEquals(2, dashcamValue { screenTimeout(-1, it) })

        // back twice through the toolbar, to the menu, then Units
        screen.get().findViewById<View>(R.id.container).performClick()
        screen.get().findViewById<View>(R.id.container).performClick()
        // The timeout label disappearing shows that the menu is back in place.
        waitFor("the display screen") { screen.get().findViewById<TextView>(R.id.time) == null }
        // Menu row 4 opens Units, whose list also uses the timeout_rec id; row 1 sets unit 1.
        screen.tapRow(R.id.menu_list_rec, 4)
        screen.tapRow(R.id.timeout_rec, 1)
        waitFor("the dashcam's unit") { screen.get().unit == 1 }
        assertEquals(1, dashcamValue { units(-1, it) })
    }

    @Test
    fun formatAsksFirstThenTheDashcamReportsAnEmptyCard() {
        // A clip written under the stub's root in folder 102 puts the first card usage row at
        // 100%.
        val clip = java.io.File(folder.newFolder("102"), "event1.mp4").apply { writeText("clip bytes") }
        val screen = open()
        screen.tapRow(R.id.menu_list_rec, 3)
        fun eventUsage() = screen.list(R.id.sdcard_rec).findViewHolderForAdapterPosition(0)
            ?.itemView?.findViewById<TextView>(R.id.item_usage_info_tv)?.text.toString()
        waitFor("the event usage") { eventUsage() == "100%" }

        (screen.list(R.id.sdcard_rec).parent as View).findViewById<View>(R.id.title_view).performClick()
        waitFor("the confirm dialog") { confirmDialog(screen.get().supportFragmentManager)?.dialog?.isShowing == true }
        assertTrue("nothing is erased before the user confirms", clip.exists())
        confirmDialog(screen.get().supportFragmentManager)!!.dialog!!.findViewById<View>(R.id.tv_positive).performClick()

        waitFor("the card to be formatted") { !clip.exists() }
        waitFor("the screen to show the empty card") { eventUsage() == "0%" }
    }

    @Test
    fun warningSwitchShowsTheSavedWarningGivesBackTheLevelAndAMutedOneKeepsTheSliderStill() {
        // Saves the dashcam with the given warningMute, sets the dashcam's volume, opens the
        // screen, waits until both are loaded, then opens menu row 1.
        fun sounds(warningMute: Int, volume: Int): SeltaZaActivity {
            runBlocking { DeviceDatabaseRepository.getInstance().insertDevice(DeviceEntity(stub.imei, "Front cam", warningMute = warningMute)) }
            dashcamValue { sounds(volume, it) }
            val screen = open()
            waitFor("the saved dashcam and its volume") { screen.get().deviceEntity.deviceImei == stub.imei && screen.get().getSounds() == volume }
            screen.tapRow(R.id.menu_list_rec, 1)
            return screen.get()
        }
        val loud = sounds(warningMute = 1, volume = 35)
        val warning = loud.findViewById<Switch>(R.id.item_warning_switch)
        assertTrue(warning.isChecked)
        // off: the dashcam goes quiet; on again: it gets back the level it had
        warning.performClick()
        waitFor("the dashcam to go quiet") { loud.getSounds() == 0 }
        warning.performClick()
        waitFor("the level back") { loud.getSounds() == 35 }
        assertEquals(35, loud.findViewById<SeekBar>(R.id.sounds_progress).progress)
        assertEquals(35, dashcamValue { sounds(-1, it) })

        // With a muted entry (warningMute 0, volume 0) the switch is off, and a tap at 80% of the
        // slider's width still leaves progress at 0.
        val muted = sounds(warningMute = 0, volume = 0)
        assertFalse(muted.findViewById<Switch>(R.id.item_warning_switch).isChecked)
        val slider = muted.findViewById<SeekBar>(R.id.sounds_progress)
        val y = slider.height / 2f
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.width * 0.8f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, slider.width * 0.8f, y, 0))
        assertEquals(0, slider.progress)
    }

    /**
     * Searches this manager's fragments and then, recursively, each fragment's child manager,
     * returning the first ConfirmDialogFragment found or null.
     */
    private fun confirmDialog(fragments: FragmentManager): ConfirmDialogFragment? = fragments.fragments.firstNotNullOfOrNull {
        it as? ConfirmDialogFragment ?: confirmDialog((it as Fragment).childFragmentManager)
    }

    @Test
    fun aboutScreenShowsTheDashcamAndItsOfflineState() {
        val screen = open()
        // Menu row 6 and then general row 0 open the about screen, where row 4 of its list shows
        // the model the stub reports.
        screen.tapRow(R.id.menu_list_rec, 6)
        screen.tapRow(R.id.general_list_rec, 0)
        val online = screen.get().findViewById<View>(R.id.v_is_online)
        waitFor("the online dot") { online.isSelected }
        waitFor("the model row") {
            screen.list(R.id.about_list_rec).findViewHolderForAdapterPosition(4)
                ?.itemView?.findViewById<TextView>(R.id.item_data)?.text == "dashcam stand-in"
        }

        // past the one re-query the screen schedules itself: from here only the device status tells
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        stub.stop()
        waitFor("the offline dot") { !online.isSelected }
    }
}
