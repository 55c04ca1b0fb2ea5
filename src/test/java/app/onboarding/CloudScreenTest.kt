/*
 * Base for screen tests that talk to a CloudServer on loopback. Before each test it points
 * NetHelper at the server and initialises the Facebook provider; after each test it stops the
 * server and restores the default URL. Subclasses drive activities and use waitFor to wait on
 * replies that arrive on other threads, while cloud and logIn set up account state by calling the
 * API directly.
 */
package app.onboarding

import android.app.Activity
import android.content.Intent
import android.util.Base64
import app.base.BaseViewModel
import app.http.ApiResponse
import app.net.client.ApiService
import app.net.client.helper.NetHelper
import app.store.account.AccountStoreImpl
import cloud.CloudServer
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Screens against the cloud stand-in, on loopback. */
abstract class CloudScreenTest {
    protected val server = CloudServer(0)
    protected val app = RuntimeEnvironment.getApplication()
    protected val email = "driver@example.com"

    @Before
    fun startCloud() {
        NetHelper.cloudBaseUrl = server.baseUrl()
        // what the platform does at start-up with the provider the manifest declares
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun stopCloud() {
        server.stop()
        NetHelper.cloudBaseUrl = NetHelper.DEFAULT_BASE_URL
    }

    /** Runs the main looper (the cloud and the dashcam answer on other threads) until the condition holds. */
    protected fun waitFor(what: String, condition: () -> Boolean) =
        Screens.waitFor(what, 500, Duration.ofMillis(20), condition)

    protected fun nextScreen(from: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity consumes the intent it returns, so it is stored the moment it is
        // found; a later call would give the following intent or null.
        waitFor("the next screen") { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** A Google ID token whose claims name the account's e-mail. */
    protected fun googleIdToken(mail: String) =
        "e30." + Base64.encodeToString("{\"email\":\"$mail\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".sig"

    /** A cloud call made outside the screens; its reply. */
    protected fun <T> cloud(block: suspend (ApiService) -> ApiResponse<T>): T {
        var reply: T? = null
        // Only success sets reply, so a failing call leaves it null and the wait runs out after
        // its 500 tries.
        BaseViewModel().helper.request(block, false, false, null) { onDataSuccess { reply = it } }
        waitFor("the cloud") { reply != null }
        return reply!!
    }

    /** Logged in on the cloud, as after a login on the login screen. */
    protected fun logIn() {
        // The access token comes from an OIDC login whose ID token names email, so the cloud
        // account matches the stored e-mail.
        AccountStoreImpl.instance.put("access_token", cloud { it.oidcLogin(hashMapOf("idToken" to googleIdToken(email))) }.accessToken)
        AccountStoreImpl.instance.put("email", email)
    }
}
