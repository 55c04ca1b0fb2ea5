/*
 * Checks under Robolectric that choosing a bottom-navigation item in MainActivity makes the
 * matching fragment the nav host's primary navigation fragment. Each selection is followed by
 * idling the main looper, because the navigation is carried out there and the assertion would
 * otherwise still see the previous fragment.
 */
package app.home

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.NavDrawerBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.MainActivity
import com.evderel.dvr.dvrcompanionapp.ui.home.fragment.me.view.MeFragment
import com.evderel.dvr.dvrcompanionapp.ui.home.fragment.video.view.VideoFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity: the bottom navigation switches between its tabs' fragments. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun mainActivityTabsSwitchFragments() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast assumes the activity's binding is a NavDrawerBinding; with any other layout the
        // test fails here with a ClassCastException.
        val nav = (activity.binding as NavDrawerBinding).bottomNavigation
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav.selectedItemId = R.id.tab_video
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is VideoFragment)
        nav.selectedItemId = R.id.tab_me
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MeFragment)
    }
}
