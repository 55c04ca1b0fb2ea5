/*
 * Walks from the home screen's drawer to the account screen and through logout, using logIn() and
 * the cloud server from CloudScreenTest. The access token is read before logout so the test can
 * later prove the server rejects it. Location permission and a Wi-Fi connection are set before the
 * home activity is built. The drawer is opened with the menu icon and let slide in through drawn
 * frames. The account screen is then built from the intent the home screen started.
 */
package app.ui.account

import android.Manifest
import android.view.View
import app.onboarding.CloudScreenTest
import androidx.recyclerview.widget.RecyclerView
import app.store.account.AccountStoreImpl
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.Screens.row
import com.evderel.dvr.dvrcompanionapp.ui.account.AccountInfoActivity
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AccountInfoActivityTest : CloudScreenTest() {
    @Test
    fun drawersAccountEntryShowsTheAccountAndLogOutEndsTheSession() {
        logIn()
        val token = AccountStoreImpl.instance.getAccessToken()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Screens.joinWifi(app, null)
        val home = Robolectric.buildActivity(HomeDeviceListActivity::class.java, HomeDeviceListActivity.createIntent(app)).setup().get()
        HomeDeviceListActivity.bindingOf(home).ilHomeTitle.ivMenu.performClick()
        // The drawer slides in only as frames are drawn; without them its entries are not on
        // screen and row() fails.
        Screens.frames(home)
        assertTrue("My account" in Screens.texts(home.window.decorView))
        // Row 3 is "My account", the fourth home_drawer_titles entry, as ResourcesTest also pins.
        home.findViewById<RecyclerView>(R.id.rv).row<View>(3, R.id.cl_base).performClick()
        val screen = Robolectric.buildActivity(AccountInfoActivity::class.java, nextScreen(home)).setup().get()

        waitFor("the account rows") { Screens.texts(screen.window.decorView).containsAll(listOf("Nickname", "E-mail", email, "Log out")) }
        screen.findViewById<View>(R.id.tv_login_out).performClick()
        waitFor("the confirm dialog") { Screens.confirmDialog(screen) != null }
        Screens.confirmDialog(screen)!!.dialog!!.findViewById<View>(R.id.tv_positive).performClick()
        waitFor("the screen to close") { screen.isFinishing }
        // Both the token and the e-mail come back as empty strings after logout.
        assertEquals("", AccountStoreImpl.instance.getAccessToken())
        assertEquals("", AccountStoreImpl.instance.getEmail())
        // the cloud no longer takes the old token
        val call = URL(server.baseUrl() + "accounts/logout").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.setRequestProperty("Authorization", "Bearer $token")
        call.doOutput = true
        call.outputStream.use { it.write("{}".toByteArray()) }
        // A 401 shows the cloud ended the session, not only that the app forgot the token.
        assertEquals(401, call.responseCode)
    }
}
