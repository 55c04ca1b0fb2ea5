/*
 * Helpers shared by the screen tests. They set the phone's Wi-Fi, start the dashcam server, drive
 * the main looper until a condition holds, and read or tap what is on screen. The main looper runs
 * only when these helpers idle it, while replies arrive on other threads; that is why waitFor,
 * row, tapRow and frames all advance it themselves. row() and texts() count a view only if
 * getGlobalVisibleRect finds it on screen.
 */
package com.evderel.dvr.dvrcompanionapp.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialogFragment
import com.evderel.dvr.dvrcompanionapp.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.skateboard.zxinglib.CaptureActivity
import dashcam.DashcamStub
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.net.BindException
import java.time.Duration

/** What the screen tests and the start command share: the phone's Wi-Fi, the dashcam, waiting, reading a screen. */
object Screens {
    const val IMEI = "860000000000001"

    /** The phone on the Wi-Fi [ssid] (none: null), whose DHCP server, the dashcam, is this machine. */
    fun joinWifi(app: Application, ssid: String?) {
        val wifi = shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        // With ssid null, the connection info keeps the SSID a new ShadowWifiInfo has by default.
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { if (ssid != null) shadowOf(it).setSSID(ssid) })
        wifi.setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0100007F })
    }

    /** The dashcam stand-in on its fixed ports; another run holding them is waited for. */
    fun startDashcam(folder: File, stub: DashcamStub = DashcamStub(folder, 8088, 8089, IMEI)): DashcamStub {
        // Up to 120 tries 500 ms apart, about a minute, waiting for another run to free ports 8088
        // and 8089. Any exception other than BindException passes straight through.
        repeat(120) {
            try {
                stub.start()
                return stub
            } catch (e: BindException) {
                // A half-started server is stopped so the next try binds both ports anew; any
                // error from that stop is ignored.
                runCatching { stub.stop() }
                Thread.sleep(500)
            }
        }
        error("ports 8088/8089 stay in use")
    }

    /**
     * Runs the main looper, moving its clock on by [step] each time, until [done] holds (replies arrive from other
     * threads); gives up after [tries] rounds.
     */
    fun waitFor(what: String, tries: Int = 500, step: Duration = Duration.ZERO, done: () -> Boolean) {
        // Each round idles the looper with the clock moved by step, checks done, then sleeps 20 ms
        // of real time. With the defaults, that is 500 rounds, about 10 s, and the clock never
        // moves. TwilioCallTest's 1000 rounds of 10 ms move it 10 s.
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The view [id] of row [position] as the screen shows it: the list scrolled to the row by its own layout, the view on screen. */
    fun <V : View> RecyclerView.row(position: Int, id: Int): V {
        // scrollToPosition only requests a layout; idling the looper runs it, so the holder exists
        // afterwards.
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val view = findViewHolderForAdapterPosition(position)?.itemView?.findViewById<V>(id)
        // Fails when the row is not bound or lies outside the window, so no click ever goes to an
        // off-screen view.
        assertTrue("row $position is on screen", view?.getGlobalVisibleRect(Rect()) == true)
        return view!!
    }

    /** Taps the view [rowId] of row [position] in [activity]'s list [listId] once the list shows that row, waiting as [waitFor] does. */
    fun tapRow(activity: Activity, listId: Int, position: Int, rowId: Int = R.id.item_layout, tries: Int = 500, step: Duration = Duration.ZERO) {
        waitFor("row $position", tries, step) {
            // Scrolling is repeated inside the wait, because the list may be empty or missing on
            // the first rounds.
            activity.findViewById<RecyclerView>(listId)?.apply { scrollToPosition(position) }?.findViewHolderForAdapterPosition(position) != null
        }
        activity.findViewById<RecyclerView>(listId).row<View>(position, rowId).performClick()
    }

    /** Lets [time] pass on [activity]'s screen as the display does: the clock moves on a frame at a time and each frame is drawn (a drawer slides in as it is drawn). */
    fun frames(activity: Activity, time: Duration = Duration.ofSeconds(1)) {
        val window = activity.window.decorView
        // One bitmap the size of the window serves as the canvas for every frame, so the window
        // must already be laid out with a non-zero size.
        val frame = Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888))
        // One frame per 16 ms: the default second gives 1000 / 16 = 62 frames, rounded down.
        repeat((time.toMillis() / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            window.draw(frame)
        }
    }

    /** The QR code [text] in the picture the camera would show, saved in [folder]. */
    fun showQrCode(folder: File, text: String) {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Each module the encoder marks true becomes a black pixel, and every other pixel white.
        for (x in 0 until 300) for (y in 0 until 300) picture.setPixel(x, y, if (code[x, y]) Color.BLACK else Color.WHITE)
        CaptureActivity.frameFile = File(folder, "camera_frame.png")
        // Written at full PNG quality into the given folder, so the file ends with that test's
        // files.
        CaptureActivity.frameFile.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The confirm dialog the screen shows, if any. */
    fun confirmDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    fun dialogText(dialog: ConfirmDialogFragment, id: Int) = dialog.dialog!!.findViewById<TextView>(id).text.toString()

    /** The texts shown on screen under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // An invisible or gone view hides all its children, so the walk stops there.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts and text views clipped entirely off screen are left out.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
