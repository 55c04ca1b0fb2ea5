/*
 * Checks the detail screen opened for the dashcam's IMEI: the name label follows a rename
 * broadcast, each entry icon starts its own list or settings screen, and the ADAS switch shows and
 * changes the dashcam's setting. Each test builds the screen with open and then waits with
 * waitUntil, because the dashcam's replies arrive on the main looper.
 */
package com.evderel.dvr.dvrcompanionapp.ui.device

import android.content.Intent
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity
import com.evderel.dvr.dvrcompanionapp.ui.device.event.VideoEventListActivity
import com.evderel.dvr.dvrcompanionapp.ui.device.image.StillImageActivity
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceDetailActivityTest : DashcamScreenTest() {
    /**
     * setup runs the activity through create, start and resume, so the screen has already sent its
     * first requests when open returns; the starting name is "Front cam".
     */
    private fun open() = Robolectric.buildActivity(DeviceDetailActivity::class.java,
        DeviceDetailActivity.createIntent(RuntimeEnvironment.getApplication(), stub.imei, "Front cam")).setup().get()

    @Test
    fun nameFollowsTheRenameAndTheEntriesOpenTheListsAndSettings() {
        val detail = open()
        assertEquals("Front cam", detail.binding.tvName.text.toString())
        // what the settings screen sends after a rename
        detail.sendBroadcast(Intent("com.evderel.dvr.dvrcompanionapp.DEVICE_RENAME").putExtra("new_name", "Rear cam"))
        waitUntil { detail.binding.tvName.text.toString() == "Rear cam" }

        val entries = listOf(detail.binding.ivEvent to VideoEventListActivity::class.java,
            detail.binding.ivVideo to ContinuousVideoListActivity::class.java,
            detail.binding.ivImage to StillImageActivity::class.java,
            detail.binding.tvAdvanceSetting to SeltaZaActivity::class.java)
        // nextStartedActivity takes the oldest recorded start off the shadow's queue, so each
        // click has to start exactly its own screen or a later pair is compared with the wrong
        // intent.
        for ((view, screen) in entries) {
            view.performClick()
            assertEquals(screen.name, shadowOf(detail).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun adasSwitchShowsAndSetsTheDashcamsSettingAndTheDotShowsItOnline() {
        val detail = open()
        // The test waits for both the ADAS reply and the online dot, so the unchecked switch it
        // reads is the dashcam's value and not the layout default.
        waitUntil { detail.adasInfo != null && detail.binding.vIsOnline.isSelected }
        assertFalse(detail.binding.sButton.isChecked)

        // The click is made with the switch marked as pressed, the state a finger touch would
        // leave.
        detail.binding.sButton.isPressed = true
        detail.binding.sButton.performClick()
        waitUntil { detail.mViewModel.adasResult.value?.data?.adas_fcws == "on" }

        // A second screen reads the setting back from the dashcam, which shows that "on" was
        // stored there and not only held in the first screen's view model.
        val again = open()
        // the switch follows the reply once it lands on the main thread
        waitUntil { again.adasInfo != null && again.binding.sButton.isChecked }

        assertTrue(again.binding.sButton.isChecked)
    }
}
