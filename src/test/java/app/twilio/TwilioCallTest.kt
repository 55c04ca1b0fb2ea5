/*
 * Exercises the eCall and live view entries of the settings menu against a local CloudServer and
 * the Twilio Video room API. setUp gives every test a fresh verified, logged-in account: it signs
 * up, follows the link in the last captured mail, and logs in with the encrypted password. It then
 * saves the login as the app's session. The access token it gets also becomes the bearer for
 * post(), so workers are created as that account. Tests tap menu row 7 (eCall) or 8 (live view)
 * and poll the main looper until the cloud reply changes what is shown.
 */
package app.twilio

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.net.client.NetworkManager
import app.net.client.helper.NetHelper
import app.store.account.AccountStoreImpl
import app.store.remote.RemoteKeys
import app.store.remote.RemotePageStore
import app.twilio.token.TokenStore
import app.util.PasswordUtil
import cloud.CloudServer
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.menu.view.MenuFragment
import com.evderel.dvr.dvrcompanionapp.ui.twilio.view.EcallFragment
import com.evderel.dvr.dvrcompanionapp.ui.twilio.view.LiveviewFragment
import com.evderel.dvr.dvrcompanionapp.util.saveLogin
import com.google.gson.Gson
import com.twilio.video.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** eCall and live view from the settings menu, against the cloud stand-in and the Twilio Video stand-in. */
@RunWith(RobolectricTestRunner::class)
class TwilioCallTest {
    /**
     * A new server per test instance. tearDown stops it and restores the default base URL, so
     * later tests never call a stopped server.
     */
    private val cloud = CloudServer(0)
    /**
     * Empty until login succeeds, so the signup and verification posts go out with an empty bearer
     * value.
     */
    private var token = ""

    @Before
    fun setUp() {
        // the settings screen asks the dashcam on this machine; none answers here
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0100007F })
        NetworkManager.getInstance().init()
        NetHelper.cloudBaseUrl = cloud.baseUrl()
        // Cleared so no worker token from an earlier test in the same JVM decides whether the menu
        // opens a call.
        TokenStore.token = ""
        RemotePageStore.instance.put(RemoteKeys.keys[0], true)
        // a verified account, logged in as the login screen keeps it
        post("accounts/signup", "{\"email\":\"$EMAIL\",\"password\":\"Abcdefg1\"}")
        post("accounts/verification-email", "{\"email\":\"$EMAIL\"}")
        // The link is the first run of non-space characters starting with http in element 1 of the
        // last mail. Fetching it verifies the account before login.
        URL(Regex("http\\S+").find(cloud.mails.last()[1])!!.value).readText()
        // Login sends the password through PasswordUtil.encrypt, while signup sent it as typed.
        val login = post("accounts/login", "{\"email\":\"$EMAIL\",\"password\":\"${PasswordUtil.encrypt("Abcdefg1")}\"}")
        token = Gson().fromJson(login, LoginBean::class.java).apply { saveLogin() }.accessToken!!
    }

    @After
    fun tearDown() {
        cloud.stop()
        NetHelper.cloudBaseUrl = NetHelper.DEFAULT_BASE_URL
    }

    /**
     * Returns the reply body. HttpURLConnection throws when reading inputStream on an error
     * status, so a rejected post fails the test at that step.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(cloud.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    /** Runs the main looper until the condition holds (up to half a minute: replies are slow on a busy machine). */
    private fun waitFor(what: String, condition: () -> Boolean) =
        Screens.waitFor(what, 1000, Duration.ofMillis(10), condition)

    private fun settings(): SeltaZaActivity = Robolectric.buildActivity(
        SeltaZaActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SeltaZaActivity::class.java)
            .putExtra("device_imei", "860000000000001").putExtra("device_name", "Front cam")
    ).setup().get()

    /** Taps menu row [position] of the settings; returns the screen shown then. */
    private fun openFromMenu(position: Int, screen: SeltaZaActivity = settings()): Fragment? {
        // Uses the same long wait as this class's waitFor, since the menu list may take a while to
        // show the row.
        Screens.tapRow(screen, R.id.menu_list_rec, position, tries = 1000, step = Duration.ofMillis(10))
        // The wait ends on either outcome: navigation away from the menu or the create-worker
        // dialog showing. Callers then check which one happened.
        waitFor("the reply") { shown(screen) !is MenuFragment || createWorkerDialog() != null }
        return shown(screen)
    }

    /** The "Create twilio account" dialog, while it shows (the loading dialog has no buttons). */
    private fun createWorkerDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility == View.VISIBLE }

    private fun shown(screen: SeltaZaActivity) =
        screen.supportFragmentManager.fragments.first().childFragmentManager.primaryNavigationFragment

    @Test
    fun ecallJoinsTheRoomOfTheCallDataAndHangsUpOnTheSecondTap() {
        // The worker is created first, so the menu opens the call page directly instead of
        // offering to create one.
        post("twilio/workers", "{\"accountUid\":\"\",\"accountName\":\"$EMAIL\"}")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val ecall = openFromMenu(7) as EcallFragment
        // the call permission is there, so the microphone is asked for; the user dismisses the request (no results)
        val request = shadowOf(ecall.requireActivity()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request?.requestedPermissions?.toList())
        // An empty permissions array with empty results is what a dismissed request delivers. The
        // call button must still work afterwards.
        ecall.requireActivity().onRequestPermissionsResult(request!!.requestCode, arrayOf(), intArrayOf())
        shadowOf(Looper.getMainLooper()).idle()
        ecall.mEcallButton.performClick()
        // The room connects off the main thread, so its state is polled while the looper runs.
        waitFor("the room") { ecall.ecallManager!!.room?.state == Room.State.CONNECTED }
        val room = ecall.ecallManager!!.room!!
        val mic = ecall.ecallManager!!.localAudioTrack!!
        // The joined room is the one named by roomid in the call data the view model received.
        assertEquals(ecall.viewModel.callLiveData.value!!.roomid, room.name)
        assertTrue(room.name.startsWith("ecall-") && mic.isEnabled)
        assertEquals("HANG UP", ecall.mEcallButton.text)
        // routed to the speaker, as no headset is there, in call mode
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
        assertTrue(audio.mode == AudioManager.MODE_IN_COMMUNICATION && audio.isSpeakerphoneOn)

        ecall.mEcallButton.performClick()
        // The second tap disconnects the room. The fragment then releases the microphone track,
        // drops its room reference and restores normal audio with the speaker off.
        waitFor("the hang-up") { room.state == Room.State.DISCONNECTED }
        assertTrue(mic.isReleased && ecall.ecallManager!!.room == null)
        assertEquals("CALL", ecall.mEcallButton.text)
        assertTrue(audio.mode == AudioManager.MODE_NORMAL && !audio.isSpeakerphoneOn)
    }

    @Test
    fun withoutAWorkerTheMenuOffersToCreateOneAndThenOpensTheCall() {
        // No worker exists here, so tapping live view must show the create dialog instead of the
        // live view page.
        val menu = settings()
        // live view first; the call tapped after the worker is made opens, not the page of the earlier tap
        assertTrue(openFromMenu(8, menu) !is LiveviewFragment)
        // Confirming creates the worker on the cloud; success is visible only through the snackbar
        // text.
        createWorkerDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the created worker") {
            menu.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "Created successfully"
        }

        // past the menu's one-second guard against repeated taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With the worker made, the eCall tap must open eCall, not the live view page asked for
        // before.
        assertTrue(openFromMenu(7, menu) is EcallFragment)
    }

    @Test
    fun liveViewShowsTheRemoteVideoWhenTheDashcamsTrackArrives() {
        post("twilio/workers", "{\"accountUid\":\"\",\"accountName\":\"$EMAIL\"}")
        val liveview = openFromMenu(8) as LiveviewFragment
        liveview.mLiveviewButton.performClick()
        waitFor("the room") { liveview.liveviewManager!!.room?.state == Room.State.CONNECTED }
        // The video view stays hidden while the room is connected but no remote video has come.
        assertEquals(View.INVISIBLE, liveview.mLiveviewView.visibility)

        // Another participant connects to the room and publishes a video track. The fragment must
        // add its view as a sink, show it and hide the text.
        val track = liveview.liveviewManager!!.room!!.connectParticipant().publishVideoTrack()
        waitFor("the video") { liveview.mLiveviewView.visibility == View.VISIBLE }
        assertTrue(liveview.mLiveviewView in track.sinks)
        assertEquals(View.INVISIBLE, liveview.mLiveviewTv.visibility)
    }

    @Test
    fun loggedOutTheMenuSaysSoAndOpensNoCall() {
        // a worker token kept from before the logout
        TokenStore.token = "kept"
        // Clearing the account logs out while a worker token remains, so only the missing login
        // can stop the call.
        AccountStoreImpl.instance.clear()
        val menu = settings()
        // tapRow is used directly because openFromMenu's wait would never end: neither navigation
        // nor a dialog follows here.
        Screens.tapRow(menu, R.id.menu_list_rec, 7, tries = 1000, step = Duration.ofMillis(10))
        waitFor("the message") {
            menu.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "User not logged in"
        }
        // The menu is still the shown page, so no call page opened.
        assertTrue(shown(menu) is MenuFragment)
    }

    companion object {
        const val EMAIL = "driver@example.com"
    }
}
