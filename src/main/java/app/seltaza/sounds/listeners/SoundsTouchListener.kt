package app.seltaza.sounds.listeners

import android.view.MotionEvent
import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.sounds.view.SoundsFragment

/**
 * Reads the fragment's flag on every touch, so it follows later changes to touchBlocked.
 */
class SoundsTouchListener(private val fragment: SoundsFragment) : View.OnTouchListener {

    // Consumes the touch while the fragment blocks seek bar input.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return fragment.touchBlocked
    }
}
