/*
 * Drives the home screen: the saved dashcam list with selection and delete, the pair button, and
 * the Wi-Fi error toast. Devices are stored through the repository before the activity starts.
 * waitFor polls the main looper because the list and the database calls complete on other threads.
 */
package app.home

import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.async.DeviceDatabaseRepository
import app.ui.binding.DrawerMainBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.Screens.row
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeActivity
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.PairActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    /** Runs the main looper until [done] holds (replies come from background threads). */
    private fun waitFor(done: () -> Boolean) = Screens.waitFor("the screen", done = done)

    /**
     * Reads the stored devices straight from the repository, blocking until done.
     */
    private fun saved() = runBlocking { DeviceDatabaseRepository.getInstance().getAllDevices() }

    @Test
    fun homeListsSavedDashcamsAndDeletesACheckedOne() {
        runBlocking {
            DeviceDatabaseRepository.getInstance().insertDevice(DeviceEntity("1", "cam one", deviceSsid = "ssid1"))
            DeviceDatabaseRepository.getInstance().insertDevice(DeviceEntity("2", "cam two", deviceSsid = "ssid2"))
        }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val binding = activity.binding as DrawerMainBinding
        val list: RecyclerView = binding.rvHomeDeviceList
        // The list fills asynchronously, so this waits until both saved devices are shown.
        waitFor { list.adapter!!.itemCount == 2 }
        // A long press starts selection, which shows the bottom bar.
        list.row<View>(0, R.id.rv_item_home).performLongClick()
        assertEquals(View.VISIBLE, binding.rlHomeBottom.visibility)
        // Checking the first row and pressing the second bottom icon deletes device 1, so only
        // imei 2 stays saved.
        list.row<View>(0, R.id.rv_item_home_cb).performClick()
        binding.iconSecond.performClick()
        waitFor { saved().map { it.deviceImei } == listOf("2") }
        binding.toolbar.pairButton.performClick()
        // The pair button must start PairActivity.
        assertEquals(PairActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun losingTheDashcamsWifiShowsTheErrorLosingAnotherNetworkDoesNot() {
        runBlocking { DeviceDatabaseRepository.getInstance().insertDevice(DeviceEntity("1", "cam one", deviceSsid = "ssid1")) }
        // The phone is on the dashcam's network, ssid1, before the screen opens.
        Screens.joinWifi(RuntimeEnvironment.getApplication(), "ssid1")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { (activity.binding as DrawerMainBinding).rvHomeDeviceList.adapter!!.itemCount == 1 }
        // what the system reports: the dashcam's Wi-Fi comes up, then another network and the dashcam's Wi-Fi go
        val callbacks = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val dashcamWifi = ShadowNetwork.newInstance(1)
        // Every registered callback gets the event, as the system would send it.
        callbacks.forEach { it.onAvailable(dashcamWifi) }
        // Losing some other network must not show the error toast.
        callbacks.forEach { it.onLost(ShadowNetwork.newInstance(2)) }
        shadowOf(getMainLooper()).idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        // Losing the network that came up as the dashcam's Wi-Fi shows home_wifi_state_error.
        callbacks.forEach { it.onLost(dashcamWifi) }
        shadowOf(getMainLooper()).idle()
        assertEquals(activity.getString(R.string.home_wifi_state_error), ShadowToast.getTextOfLatestToast())
    }
}
