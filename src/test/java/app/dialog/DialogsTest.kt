/*
 * Checks that confirm dialog buttons dismiss the dialog and report which button was pressed, and
 * that clickDelay drops a repeat tap within one second.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ext.clickDelay
import com.evderel.dvr.dvrcompanionapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Shows the dialog, taps the given button, checks that the dialog was dismissed and returns
     * the button code the listener saw.
     */
    private fun pressOn(dialog: ConfirmDialogFragment, button: Int): Int {
        // Stays 0 if the listener never runs, which matches neither button code.
        var which = 0
        dialog.onClickListener = DialogInterface.OnClickListener { _, w -> which = w }
        dialog.show(activity.supportFragmentManager, null)
        // Idling attaches the dialog so its views exist.
        shadowOf(getMainLooper()).idle()
        dialog.dialog!!.findViewById<TextView>(button).performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        return which
    }

    @Test
    fun confirmDialogButtonsDismissAndReachTheListener() {
        val dialog = ConfirmDialogFragment.newInstance("Delete", "Delete this file?", "OK", "Cancel")
        assertEquals(DialogInterface.BUTTON_POSITIVE, pressOn(dialog, R.id.tv_positive))
        assertEquals(DialogInterface.BUTTON_NEGATIVE, pressOn(ConfirmDialogFragment.newInstance("t", "m", "OK", "No"), R.id.tv_negative))
    }

    @Test
    fun clickDelayIgnoresASecondTapWithinOneSecond() {
        val view = View(activity).also { activity.setContentView(it) }
        var clicks = 0
        view.clickDelay { clicks++ }
        // Two taps with no time passing between them count once.
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // Once a full second has passed on the main looper clock, the next tap counts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000))
        view.performClick()
        assertEquals(2, clicks)
    }
}
