/*
 * Runs Robolectric screen tests against a live dashcam. Before each test, connectToDashcam starts
 * one over the JUnit temporary folder and keeps it in stub, and after each test it is stopped.
 * files writes small sample files into numbered subfolders that the dashcam serves. waitUntil
 * drives the main looper so that replies posted there reach the screen before assertions read it.
 */
package com.evderel.dvr.dvrcompanionapp.ui.device

import app.data.connectToDashcam
import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.api.socket.SocketManager
import dashcam.DashcamStub
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The device screens against the dashcam stand-in (found as the Wi-Fi DHCP server, 127.0.0.1) serving [folder]. */
abstract class DashcamScreenTest {
    @get:Rule
    val folder = TemporaryFolder()
    lateinit var stub: DashcamStub

    /** One small file per name in the stand-in's folder for [type] (100, 102 or 200). */
    fun files(type: Int, vararg names: String) = names.map { File(File(folder.root, "$type").apply { mkdirs() }, it).apply { writeText("bytes of $it") } }

    @Before
    fun startDashcam() {
        stub = connectToDashcam(folder.root)
    }

    @After
    fun stopDashcam() = stub.stop()

    /** Runs the main looper (where replies land) until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        // The loop polls at most 500 times with a 20 ms sleep after each idle, so a condition gets
        // roughly ten seconds plus idle time before the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
