/*
 * Runs the app's repositories against a DashcamStub that serves a temporary folder, covering
 * settings, file listing, download, existence check, delete and push notifications. @Before writes
 * one clip and connects; @After stops the stub and cancels the scope, ending any coroutine still
 * running. Each test collects callback results in a queue and pulls them with next.
 */
package app.data

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import app.about.viewmodel.DataResult
import app.base.BaseApplication
import app.data.repository.async.DownloadFileRemoteCoroutine
import app.data.repository.async.SeltaZaRepository
import app.data.repository.async.VideoImageRepository
import app.data.repository.async.VideoListRemoteCoroutine
import app.data.repository.async.checkResourceExist
import app.data.repository.async.deleteFileRemote
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.api.socket.SocketManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.FileDownLoadBean
import com.evderel.dvr.dvrcompanionapp.data.bean.IFileBean
import com.evderel.dvr.dvrcompanionapp.data.bean.NotifyData
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import dashcam.DashcamStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/** The app's dashcam code against the stand-in, found as the Wi-Fi DHCP server (127.0.0.1). */
@RunWith(RobolectricTestRunner::class)
class DashcamConnectionTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var stub: DashcamStub
    private lateinit var clip: File

    @Before
    fun connect() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.appContext = app
        // Folder 102 matches the type 102 and the path 102/event1.mp4 used below; the 10-character
        // text gives the size 10 that the listing check expects.
        clip = File(folder.newFolder("102"), "event1.mp4").apply { writeText("clip bytes") }
        stub = connectToDashcam(folder.root)
    }

    @After
    fun stop() {
        stub.stop()
        scope.cancel()
    }

    /** Waits, running the main looper the replies are posted to, for the next value a callback delivers. */
    private fun <T> LinkedBlockingQueue<T>.next(): T {
        // At most 500 rounds of 20 ms, about 10 seconds, before failing.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            poll()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no reply")
    }

    private fun <T> callback(queue: LinkedBlockingQueue<T>) = object : DataResult.Callback<T> {
        override fun onResult(dataResult: DataResult<T>?) {
            // A null result or entity throws, so a reply without data is not quietly queued.
            queue.add(dataResult!!.entity!!)
        }
    }

    private val event1 = VideoImageListBean("event1.mp4", "102/event1.mp4", type = 102)

    @Test
    fun settingSentIsWhatTheNextQueryReturns() {
        val settings = SeltaZaRepository(scope)
        val replies = LinkedBlockingQueue<BaseData<Int>>()
        // 70 sets the brightness and the reply echoes it; -1 then asks for the current value,
        // which must still be 70 with code 200.
        settings.screenBrightness(70, callback(replies))
        assertEquals(70, replies.next().data)
        settings.screenBrightness(-1, callback(replies))
        val reply = replies.next()
        assertEquals(200, reply.code)
        assertEquals(70, reply.data)
    }

    @Test
    fun fileListDownloadAndDelete() {
        val repository = VideoImageRepository(scope)
        val lists = LinkedBlockingQueue<BaseData<*>>()
        // Run in the scope so the main thread stays free to idle the looper in next.
        scope.launch { VideoListRemoteCoroutine(repository, 102) { lists.add(it!!) }.invoke() }
        val files = lists.next().data as List<*>
        assertEquals(listOf("event1.mp4" to 10L), files.map { (it as IFileBean).name to it.size })

        val downloads = LinkedBlockingQueue<List<FileDownLoadBean>>()
        scope.launch { DownloadFileRemoteCoroutine(repository, listOf(event1)) { downloads.add(it) }.run() }
        val saved = File(downloads.next().single().fileName!!)
        assertEquals("clip bytes", saved.readText())
        // The copy lands in the app's external Movies folder under the clip's own name.
        assertEquals(File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "event1.mp4"), saved)

        // one file missing: the check fails, whichever file comes last
        val checks = LinkedBlockingQueue<String>()
        val missing = VideoImageListBean("event0.mp4", "102/event0.mp4", type = 102)
        scope.launch { repository.checkResourceExist(listOf(missing, event1)) { checks.add(it.toString()) } }
        assertEquals("false", checks.next())

        val deletes = LinkedBlockingQueue<Pair<Boolean, Boolean>>()
        scope.launch { repository.deleteFileRemote(listOf(event1)) { deletes.add(it) } }
        // Both flags are true and the clip is gone from the folder the stub serves, so the delete
        // reached the device.
        assertEquals(true to true, deletes.next())
        assertFalse(clip.exists())
    }

    @Test
    fun pushNotifiesObserversAndStateFollowsTheDevice() {
        val repository = VideoImageRepository(scope)
        val states = LinkedBlockingQueue<Int>()
        val notes = LinkedBlockingQueue<NotifyData>()
        repository.registerSocket { it?.let(notes::add) }
        // onLine subscribes to the device's notifications
        repository.registerDeviceStatus { states.add(it) }
        // 1 is the online state, reported once the push connection comes up.
        assertEquals(1, states.next())
        // Waits up to about 2 seconds for the subscription, so the push below is not sent before
        // anyone listens; it does not fail on timeout.
        repeat(100) { if (!stub.hasSubscriber()) Thread.sleep(20) }

        // Changing a setting makes the device push a screenTimeout note with the new value, 30.
        SeltaZaRepository(scope).screenTimeout(30, callback(LinkedBlockingQueue()))
        val note = notes.next()
        assertEquals("screenTimeout", note.method)
        assertEquals(30, note.data)

        stub.stop()
        // Stopping the stub drops the connection, which is reported as state 0.
        assertEquals(0, states.next())
    }
}
