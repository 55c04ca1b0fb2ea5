/*
 * Covers the three dashcam file lists against the dashcam server set up by DashcamScreenTest. The
 * lists are event videos in folder 102, continuous videos in folder 100 and photos in folder 200,
 * which the tests fill through files(). Each test builds a list activity and waits until its
 * adapter holds the rows fetched in the background. It then acts through touch events, row taps or
 * the select bar. Finally it checks the dashcam folder, the app's saved files or the activity
 * started.
 */
package com.evderel.dvr.dvrcompanionapp.ui.device

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.ConfirmDialogFragment
import app.dialog.TitleDialogFragment
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import com.evderel.dvr.dvrcompanionapp.ui.Screens.row
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity
import com.evderel.dvr.dvrcompanionapp.ui.device.event.VideoEventListActivity
import com.evderel.dvr.dvrcompanionapp.ui.device.image.StillImageActivity
import com.evderel.dvr.dvrcompanionapp.util.player.JZMediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DashcamFileListsTest : DashcamScreenTest() {
    private fun playUrl(type: Int, name: String) =
        "http://127.0.0.1:8088/dvr/file/play?type=$type&name=$name&path=$type/$name&imei=${stub.imei}"

    @Test
    fun eachListShowsTheDashcamFilesWithTheirPlayAddress() {
        files(102, "e1.mp4", "e2.mp4")
        files(100, "c1.mp4")
        files(200, "p1.jpg", "p2.jpg", "p3.jpg")
        val event = Robolectric.buildActivity(VideoEventListActivity::class.java).setup().get()
        val continuous = Robolectric.buildActivity(ContinuousVideoListActivity::class.java).setup().get()
        val still = Robolectric.buildActivity(StillImageActivity::class.java).setup().get()
        // The wait reads these same list objects, so it ends only if the adapters fill them in
        // place.
        val lists = listOf(event.adapter.data, continuous.adapter.data, still.adapter.data)
        // Waiting for every downloadPath as well as the six rows means the assertions below see
        // complete rows.
        waitUntil { lists.flatten().size == 6 && lists.flatten().all { !it.downloadPath.isNullOrEmpty() } }

        assertEquals(listOf("e1.mp4", "e2.mp4"), event.adapter.data.map { it.tile })
        assertEquals(listOf("c1.mp4"), continuous.adapter.data.map { it.tile })
        assertEquals(listOf("p1.jpg", "p2.jpg", "p3.jpg"), still.adapter.data.map { it.tile })
        assertEquals(playUrl(200, "p2.jpg"), still.adapter.data[1].downloadPath)
        // The row label drops the extension: e2.mp4 shows as e2.
        assertEquals("e2", event.binding.recyclerView.row<TextView>(1, R.id.tv_describe).text.toString())
        assertFalse(event.binding.srlRefresh.isRefreshing)

        // pull to refresh lists the folder again
        files(102, "e3.mp4")
        // Dispatching the drag to the SwipeRefreshLayout itself must start its spinner.
        pullDown(event.binding.srlRefresh)
        assertTrue(event.binding.srlRefresh.isRefreshing)
        // the spinner then calls the list's refresh listener at the end of its animation, which needs drawn frames
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(event.binding.srlRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Three rows now, because e3.mp4 was added to the folder before the pull.
        waitUntil { event.adapter.data.size == 3 }
    }

    /** The user's finger drags down the list from its top. */
    private fun pullDown(list: View) {
        val x = list.width / 2f
        val start = SystemClock.uptimeMillis()
        // All events share the down time; each step comes 16 ms later and 40 px lower. The fifteen
        // moves take the finger from y 10 to y 610.
        fun touch(action: Int, step: Int) = list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, x, 10f + step * 40f, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..15) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 15)
    }

    @Test
    fun photoChosenInSelectModeIsDeletedOnTheDashcam() {
        // files() returns the created files, so each can be checked on disk after the delete.
        val (first, second) = files(200, "p1.jpg", "p2.jpg")
        val still = Robolectric.buildActivity(StillImageActivity::class.java).setup().get()
        waitUntil { still.adapter.data.size == 2 }

        still.binding.ilBase.tvSelect.performClick()
        still.binding.list.row<View>(0, R.id.radio).performClick()
        // One row chosen gives the label "1 selected".
        assertEquals("1 selected", still.binding.ilBottom.tvSelectContent.text.toString())
        still.binding.ilBottom.ivDelete.performClick()
        waitUntil { still.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        val confirm = still.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        confirm.dialog!!.findViewById<TextView>(R.id.tv_positive).performClick()

        // The list reloads after the delete: only the first photo leaves the dashcam folder, and
        // the second stays.
        waitUntil { still.adapter.data.size == 1 }
        assertFalse(first.exists())
        assertTrue(second.exists())
        assertEquals("p2.jpg", still.adapter.data.single().tile)
    }

    @Test
    fun downloadWritesTheFileToTheAppsFiles() {
        files(100, "c1.mp4")
        val continuous = Robolectric.buildActivity(ContinuousVideoListActivity::class.java).setup().get()
        waitUntil { continuous.adapter.data.size == 1 }

        // a long press on a row asks to save that file, and opens nothing
        longPress(continuous.binding.recyclerView.row(0, R.id.v_click_item))
        waitUntil { continuous.supportFragmentManager.fragments.any { it is TitleDialogFragment } }
        val save = continuous.supportFragmentManager.fragments.filterIsInstance<TitleDialogFragment>().single()
        assertEquals("Save the videos to the phone?", save.dialog!!.findViewById<TextView>(R.id.txt_title).text.toString())
        assertNull(continuous.mViewModel.existBeans.value)
        // Tapping iv_close is what starts the download in this dialog; the result then arrives off
        // the main thread.
        save.dialog!!.findViewById<View>(R.id.iv_close).performClick()

        waitUntil { continuous.mViewModel.downloadResult.value != null }
        // Videos are saved under their dashcam name in the app's external Movies folder, with the
        // body the dashcam server sent.
        val saved = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "c1.mp4")
        assertEquals(saved.absolutePath, continuous.mViewModel.downloadResult.value!!.single().fileName)
        assertEquals("bytes of c1.mp4", saved.readText())

        files(200, "p1.jpg")
        val still = Robolectric.buildActivity(StillImageActivity::class.java).setup().get()
        waitUntil { still.adapter.data.size == 1 }
        // Photos show the same save dialog on a long press; the test stops once it shows.
        longPress(still.binding.list.row(0, R.id.v_click_item))
        waitUntil { still.supportFragmentManager.fragments.any { it is TitleDialogFragment } }
        assertNull(still.mViewModel.existBeans.value)
    }

    /** The user's finger rests on [view] for a second, then lifts. */
    private fun longPress(view: View) {
        val start = SystemClock.uptimeMillis()
        // The up event's time is read after the clock has moved one second, past the platform's
        // long-press timeout, so the row sees a long press.
        fun touch(action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, view.width / 2f, view.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(MotionEvent.ACTION_UP)
    }

    @Test
    fun selectModeCountsChosenRowsUpToFiveAndCancelClearsThem() {
        files(102, "e1.mp4", "e2.mp4", "e3.mp4", "e4.mp4", "e5.mp4", "e6.mp4")
        val event = Robolectric.buildActivity(VideoEventListActivity::class.java).setup().get()
        waitUntil { event.adapter.data.size == 6 }

        event.binding.ilBase.tvSelect.performClick()
        assertEquals("Cancel", event.binding.ilBase.tvSelect.text.toString())
        // Six rows are tapped, but only five count: the sixth choice is refused.
        for (row in 0 until 6) event.binding.recyclerView.row<View>(row, R.id.radio).performClick()
        assertEquals("5 selected", event.binding.ilBottom.tvSelectContent.text.toString())
        assertEquals(5, event.adapter.data.count { it.isChoose })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a second tap within 1 s is ignored
        event.binding.ilBase.tvSelect.performClick()
        assertEquals("Select", event.binding.ilBase.tvSelect.text.toString())
        assertEquals(0, event.adapter.data.count { it.isChoose })
        // Leaving select mode clears every choice and hides the bottom bar.
        assertEquals(View.GONE, event.binding.clBottom.visibility)
    }

    @Test
    fun deleteWithNothingChosenShowsTheHint() {
        files(102, "e1.mp4")
        val event = Robolectric.buildActivity(VideoEventListActivity::class.java).setup().get()
        waitUntil { event.adapter.data.size == 1 }
        // Outside select mode nothing is chosen, so delete only shows the toast and the file stays
        // in the dashcam folder.
        event.binding.ilBottom.ivDelete.performClick()
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast())
        assertTrue(File(folder.root, "102/e1.mp4").exists())
    }

    @Test
    fun tappingAVideoPlaysItsPlayUrlAndAPhotoShowsIt() {
        files(102, "e1.mp4")
        files(200, "p1.jpg")
        val event = Robolectric.buildActivity(VideoEventListActivity::class.java).setup().get()
        waitUntil { event.adapter.data.size == 1 }
        event.binding.recyclerView.row<View>(0, R.id.v_click_item).performClick()
        var started: Intent? = null
        // The intent is kept from the first poll that finds it, because nextStartedActivity
        // removes it from the queue.
        waitUntil { shadowOf(event).nextStartedActivity?.also { started = it } != null }
        assertEquals(VideoPlayActivity::class.java.name, started!!.component!!.className)

        val play = Robolectric.buildActivity(VideoPlayActivity::class.java, started).setup().get()
        waitUntil { play.binding.player.jzDataSource != null }
        // The player gets the address the list built, and that address serves the file's bytes.
        assertEquals(playUrl(102, "e1.mp4"), play.binding.player.jzDataSource.currentUrl)
        assertTrue(play.binding.player.mediaInterface is JZMediaPlayer)
        assertEquals("e1", play.binding.titleText.text.toString())
        assertEquals("bytes of e1.mp4", URL(playUrl(102, "e1.mp4")).readText())

        val still = Robolectric.buildActivity(StillImageActivity::class.java).setup().get()
        // The wait is for the exact path, not only for one row, so the tapped row already carries
        // its address.
        waitUntil { still.adapter.data.singleOrNull()?.downloadPath == playUrl(200, "p1.jpg") }
        still.binding.list.row<View>(0, R.id.v_click_item).performClick()
        waitUntil { shadowOf(still).nextStartedActivity?.also { started = it } != null }
        // The photo row passes its whole bean as the ITEM_IMAGE parcelable extra, and its
        // downloadPath is the play address.
        val photo = started!!.getParcelableExtra<VideoImageListBean>("ITEM_IMAGE")!!
        assertEquals(playUrl(200, "p1.jpg"), photo.downloadPath)
        val show = Robolectric.buildActivity(ImageShowActivity::class.java, started).setup().get()
        // The image title, like the list label, drops the extension.
        assertEquals("p1", show.binding.tvImageTitle.text.toString())
    }
}
