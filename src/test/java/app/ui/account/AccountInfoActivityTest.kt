package app.ui.account

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import app.dialog.ConfirmDialogFragment
import app.onboarding.CloudScreenTest
import app.store.account.AccountStoreImpl
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.account.AccountInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountInfoActivityTest : CloudScreenTest() {
    @Test
    fun loggingOutClearsTheAccountAndClosesTheScreen() {
        logIn()
        val screen = Robolectric.buildActivity(AccountInfoActivity::class.java).setup().get()
        assertEquals(email, screen.accounts[1].value)
        screen.getAdapter().footerLayout!!.findViewById<TextView>(R.id.tv_login_out)!!.performClick()
        shadowOf(getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        dialog.dialog!!.findViewById<View>(R.id.tv_positive)!!.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals("", AccountStoreImpl.instance.getAccessToken())
        assertEquals("", AccountStoreImpl.instance.getEmail())
    }
}
