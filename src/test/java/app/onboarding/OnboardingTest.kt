/*
 * Drives the onboarding activities under Robolectric against the CloudServer from CloudScreenTest:
 * registration, mail verification, e-mail and password login, Google and Facebook sign-in results,
 * the setup screen's one-time redirect, and binding a DashcamStub reached over faked Wi-Fi. Each
 * test builds its activity, fills views through its binding and clicks, then waits for the next
 * started intent, a toast or a change in the account store. Verification links are read from the
 * mails the server records.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper.getMainLooper
import android.view.View
import app.dialog.ConfirmDialogFragment
import app.net.client.NetworkManager
import app.store.account.AccountStoreImpl
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.BindDeviceScreenBinding
import app.ui.registerlogin.RegisterBindingDeviceAdapter
import app.util.PasswordUtil
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.evderel.dvr.dvrcompanionapp.ui.Screens.row
import com.evderel.dvr.dvrcompanionapp.data.repository.db.DVRDatabase
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.InitialSetupActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterLoginBindingDeviceActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterVerificationEmailActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/** The onboarding screens against the cloud stand-in (and the dashcam stand-in for binding). */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : CloudScreenTest() {
    @get:Rule
    val folder = TemporaryFolder()
    private val password = "Abcdefg1"

    /** What the user does with the verification mail. */
    private fun openTheMailedLink() = URL(Regex("http\\S+").find(server.mails.last()[1])!!.value).readText()

    @Test
    fun signUpThenVerifyTheMailThenLogInLandsOnTheBindingPage() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        with(register.binding) {
            ilEmail.input.setText(email)
            ilPassword.input.setText(password)
            // The sign-up button stays disabled until the confirmation field is filled as well.
            assertFalse(tvSignUp.isEnabled)
            ilConfirmPassword.input.setText(password)
            assertTrue(tvSignUp.isEnabled)
            actions.input.setText("Ann")
            message.performClick()
            tvSignUp.performClick()
        }
        val verification = nextScreen(register)
        assertEquals(RegisterVerificationEmailActivity::class.java.name, verification.component!!.className)

        val page = Robolectric.buildActivity(RegisterVerificationEmailActivity::class.java, verification).setup().get()
        val button = page.getBinding<ButtonPanelBinding>().button
        button.performClick()
        // not verified yet: the login fails with the server's word and the verification mail goes out
        waitFor("the verification mail") { server.mails.isNotEmpty() }
        assertEquals("Please verify your e-mail address first", ShadowToast.getTextOfLatestToast())
        openTheMailedLink()

        // Idling a second of looper time lets delayed main-thread work from the first click run
        // before the second click, which now logs in, stores the token and e-mail, opens the
        // binding page and finishes this one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        assertEquals(RegisterLoginBindingDeviceActivity::class.java.name, nextScreen(page).component!!.className)
        assertTrue(AccountStoreImpl.instance.getAccessToken().isNotEmpty())
        assertEquals(email, AccountStoreImpl.instance.getEmail())
        waitFor("the verification page to close") { page.isFinishing }
    }

    @Test
    fun logInWaitsForBothFieldsShowsTheServersWordOnAWrongPasswordAndLandsOnTheBindingPage() {
        // The account is created and verified straight through the API, so only the login screen
        // is under test here.
        cloud { it.signup(hashMapOf("email" to email, "password" to password, "userName" to "Ann")) }
        cloud { it.verifyEmail(hashMapOf("email" to email)) }
        openTheMailedLink()

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        with(login.binding) {
            // labelFour stays disabled until both fields hold text.
            assertFalse(labelFour.isEnabled)
            firstSection.input.setText(email)
            assertFalse(labelFour.isEnabled)
            secondSection.input.setText("Wrong0pass")
            assertTrue(labelFour.isEnabled)
            labelFour.performClick()
            waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "Wrong e-mail or password" }
            // A failed login stores no access token and starts no screen.
            assertEquals("", AccountStoreImpl.instance.getAccessToken())
            assertNull(shadowOf(login).nextStartedActivity)

            secondSection.input.setText(password)
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            labelFour.performClick()
        }
        assertEquals(RegisterLoginBindingDeviceActivity::class.java.name, nextScreen(login).component!!.className)
        assertTrue(AccountStoreImpl.instance.getAccessToken().isNotEmpty())
        // The stored password is the PasswordUtil.encrypt form, not the typed text.
        assertEquals(PasswordUtil.encrypt(password), AccountStoreImpl.instance.getPassword())
    }

    @Test
    fun aGoogleSignInResultLogsInThroughTheCloud() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.labelThree.performClick()
        val signIn = shadowOf(login).nextStartedActivityForResult
        // The sign-in intent is started for a result with code 100; receiveResult later answers
        // that same intent.
        assertEquals(100, signIn.requestCode)
        // what the Google sign-in activity hands back
        val account = GoogleSignInAccount.zab("{\"tokenId\":\"${googleIdToken("g@example.com")}\",\"email\":\"g@example.com\"," +
                "\"expirationTime\":\"4102444800\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"1\"}")
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        assertEquals(RegisterLoginBindingDeviceActivity::class.java.name, nextScreen(login).component!!.className)
        assertEquals("g@example.com", AccountStoreImpl.instance.getEmail())
        assertTrue(AccountStoreImpl.instance.getAccessToken().isNotEmpty())
    }

    @Test
    fun aFacebookLoginResultGoesThroughTheCallbackManagerAndItsTokenToTheCloud() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.labelTwo.performClick()
        val facebook = shadowOf(login).nextStartedActivityForResult
        // The LoginClient.Request the SDK put into the intent supplies the application id, so the
        // built token and result match that request.
        val request = facebook.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // what the Facebook login activity hands back
        val token = AccessToken("fb-access-token", request.applicationId, "1", listOf("email"), null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        assertEquals(RegisterLoginBindingDeviceActivity::class.java.name, nextScreen(login).component!!.className)
        assertTrue(AccountStoreImpl.instance.getAccessToken().isNotEmpty())
        // a Facebook logout clears its token; the token tracker hears of it and lets it be
        LoginManager.getInstance().logOut()
        shadowOf(getMainLooper()).idle()
        assertNull(AccessToken.getCurrentAccessToken())
    }

    @Test
    fun theSetupScreenOpenedForTheLoginOpensItOnceNotAgainWhenRecreated() {
        // createIntent(app, true) makes the setup screen open the login; after recreate, the test
        // checks that no second LoginActivity is started.
        val setup = Robolectric.buildActivity(InitialSetupActivity::class.java, InitialSetupActivity.createIntent(app, true)).setup()
        assertEquals(LoginActivity::class.java.name, nextScreen(setup.get()).component!!.className)
        setup.recreate()
        shadowOf(getMainLooper()).idle()
        assertNull(shadowOf(setup.get()).nextStartedActivity)
    }

    @Test
    fun bindingTheDashcamOnWifiMarksItsRowBound() {
        logIn()
        // the dashcam on the phone's Wi-Fi (its stand-in on loopback) and two saved dashcams, one of them that one
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0100007F })
        // The DashcamStub serves from the temporary folder; the finally block stops it even when
        // an assertion fails.
        val stub = Screens.startDashcam(folder.root)
        try {
            // init runs after the faked DHCP info is in place, and the client's imei is set to the
            // stub's.
            NetworkManager.getInstance().init()
            NetworkManager.getInstance().client.imei = stub.imei
            runBlocking {
                val dao = DVRDatabase.INSTANCE.deviceInfoDao()
                // The device table is emptied first, so only these two saved dashcams exist, and
                // the second one's IMEI matches no running stub.
                dao.deleteDeviceList(dao.getAllDevices())
                dao.insertDevice(DeviceEntity(stub.imei, "Front", deviceSsid = "DASHCAM-0001"), DeviceEntity("860000000000099", "Rear", deviceSsid = "DASHCAM-0099"))
            }

            val controller = Robolectric.buildActivity(RegisterLoginBindingDeviceActivity::class.java,
                RegisterLoginBindingDeviceActivity.createIntent(app, true)).create()
            val page = controller.get()
            val screen = page.getBinding<BindDeviceScreenBinding>()
            // Right after create, no device has been found; the count changes only once the
            // activity is started and resumed.
            assertEquals("0 devices found", screen.tvFindDeviceNum.text.toString())
            controller.start().resume().visible()
            val rows = (screen.list.adapter as RegisterBindingDeviceAdapter).data
            // The list must end with exactly one row, whose deviceId is the stub's IMEI with a
            // dashcam- prefix, so the other saved dashcam is not listed.
            waitFor("the dashcam's device id") { rows.singleOrNull()?.deviceId == "dashcam-${stub.imei}" }
            assertEquals("1 device found", screen.tvFindDeviceNum.text.toString())

            // Tapping the row's button opens a ConfirmDialogFragment; idling lets it attach before
            // the lookup, and single fails if none or several are shown.
            screen.list.row<View>(0, R.id.button).performClick()
            shadowOf(getMainLooper()).idle()
            val dialog = page.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
            dialog.dialog!!.findViewById<View>(R.id.tv_positive).performClick()
            // After confirming, the row's isBindingSuccess turns true; the row then shows its
            // image instead of the button, and the success text appears.
            waitFor("the binding") { rows.single().isBindingSuccess }
            assertTrue(screen.list.row<View>(0, R.id.image).isShown)
            assertFalse(screen.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button).isShown)
            assertEquals(app.getString(R.string.bind_success), screen.tvSuccessfully.text.toString())
        } finally {
            stub.stop()
        }
    }
}
