/*
 * Follows the start-up chain through real activities. Each step reads the intent that the previous
 * screen started, using next, and builds the following activity from that intent, so the screens
 * are linked only through those intents. The first test walks the launcher, the guide pages, the
 * welcome screen and the add screen. The second test sets the APP_USED preference first and
 * expects the launcher to go straight home. Both tests check that the screen moving on is
 * finishing.
 */
package com.evderel.dvr.dvrcompanionapp.ui.guide.activity.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import app.util.AppPreferences
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.ConnectWifiSettingActivity
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher chain: launcher → guide → welcome → adding a dashcam, or straight home once a dashcam was added. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Returns and removes the oldest activity intent the shadow recorded for from.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    @Test
    fun firstStartShowsTheGuideAndStartLeadsToTheWelcomeScreen() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toGuide = next(launcher)
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)
        assertTrue(launcher.isFinishing)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, toGuide).setup().get()
        assertEquals(View.INVISIBLE, guide.mBtnStart.visibility)
        // Three forward taps leave the pager on item 2, so a tap on that item does not move past
        // it. The start button stays invisible until the pager is back on item 2.
        guide.mTvFront.performClick()
        guide.mTvFront.performClick()
        guide.mTvFront.performClick()
        // idle runs the work the taps posted to the main looper before currentItem is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, guide.mVpGuide.currentItem)
        guide.mTvBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, guide.mVpGuide.currentItem)
        guide.mTvFront.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, guide.mBtnStart.visibility)
        guide.mBtnStart.performClick()
        val toWelcome = next(guide)
        assertEquals(WelcomeActivity::class.java.name, toWelcome.component!!.className)
        assertTrue(guide.isFinishing)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, toWelcome).setup().get()
        welcome.findViewById<Button>(R.id.button).performClick()
        val toAdd = next(welcome)
        assertEquals(ConnectWifiSettingActivity::class.java.name, toAdd.component!!.className)
        // The extra's default here is true, so the check also fails when the welcome screen leaves
        // the extra out.
        assertFalse(toAdd.getBooleanExtra("IS HOME PAGE", true))
    }

    @Test
    fun aStartAfterADashcamWasAddedGoesHome() {
        // commit writes synchronously, so the launcher built on the next line already reads the
        // flag as true.
        AppPreferences.preferences.edit().putBoolean("APP_USED", true).commit()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertEquals(HomeDeviceListActivity::class.java.name, next(launcher).component!!.className)
        assertTrue(launcher.isFinishing)
    }
}
