package app.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseApplication
import app.data.repository.async.DeviceDatabaseRepository
import app.util.NetworkMonitor
import app.ui.binding.DrawerMainBinding
import app.ui.binding.RadioGroupBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.api.socket.SocketManager
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.Screens.row
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeActivity
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.PairActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.InitialSetupActivity
import dashcam.DashcamStub
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** Runs the main looper until [done] holds (replies come from background threads). */
    private fun waitFor(done: () -> Boolean) = Screens.waitFor("the screen", done = done)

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
        waitFor { list.adapter!!.itemCount == 2 }
        list.row<View>(0, R.id.rv_item_home).performLongClick()
        assertEquals(View.VISIBLE, binding.rlHomeBottom.visibility)
        list.row<View>(0, R.id.rv_item_home_cb).performClick()
        binding.iconSecond.performClick()
        waitFor { saved().map { it.deviceImei } == listOf("2") }
        binding.toolbar.pairButton.performClick()
        assertEquals(PairActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pairActivityShowsPairWordsAndTheRightWordSavesTheDashcam() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.appContext = app
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0100007F })
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = cm.allNetworks.first()
        shadowOf(cm).setNetworkCapabilities(wifi, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        val stub = Screens.startDashcam(folder.root, DashcamStub(folder.root, 8088, SocketManager.PUSH_PORT, "860000000000009"))
        try {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val activity = Robolectric.buildActivity(PairActivity::class.java).setup().get()
            val binding = activity.binding as RadioGroupBinding
            binding.btnStart.performClick()
            // The QR scanner's result, as the scanner hands it back.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK,
                Intent().putExtra("key_data", """{"type":"ap","data":{"ssid":"DASHCAM-0009","password":"12345678"}}"""))
            // The system joins the dashcam's Wi-Fi requested by the screen.
            shadowOf(cm).networkCallbacks.filter { it !== NetworkMonitor.networkCallback }.forEach { it.onAvailable(wifi) }
            waitFor { binding.llConnectingVerify.visibility == View.VISIBLE }
            val words = listOf(binding.rbVerify1, binding.rbVerify2, binding.rbVerify3)
            assertTrue(words.map { it.text.toString() }.contains(stub.shownWord()))
            words.first { it.text.toString() == stub.shownWord() }.isChecked = true
            binding.btnIncorrectVerify.performClick()
            waitFor { binding.llConnectingVerifySuccess.visibility == View.VISIBLE }
            binding.btnSaveAndAdd.performClick()
            waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == InitialSetupActivity::class.java.name }
            assertEquals(listOf("860000000000009" to "DASHCAM-0009"), saved().map { it.deviceImei to it.deviceSsid })
        } finally {
            stub.stop()
        }
    }
}
