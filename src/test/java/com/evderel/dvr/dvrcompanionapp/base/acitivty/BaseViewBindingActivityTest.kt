/*
 * Checks that a BaseViewBindingActivity acts on the events a UiEventViewModel sends: show loading,
 * dismiss, toast and finish. Screen is a minimal subclass whose view model is that event model and
 * whose layout is RootOnlyBinding. Each event is sent, then the main looper is idled so the base
 * class's observer runs before the assertion.
 */
package com.evderel.dvr.dvrcompanionapp.base.acitivty

import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.base.UiEventViewModel
import app.dialog.SafeDialogFragment
import app.ui.binding.RootOnlyBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.util.lazyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseViewBindingActivityTest {
    class Screen : BaseViewBindingActivity<ViewModel, RootOnlyBinding>() {
        val events by lazyViewModel(UiEventViewModel::class.java)
        /**
         * Returns the very instance lazyViewModel gives, so events sent through screen.events
         * reach the base class's observers.
         */
        override fun initViewModel(): ViewModel = events
        override fun getViewBinding() = RootOnlyBinding.inflate(layoutInflater)
    }

    @Test
    fun viewModelEventsReachTheScreen() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        fun idle() = shadowOf(getMainLooper()).idle()

        screen.events.showLoadingView(true, null)
        idle()
        // single() also proves the loading event added no other fragment.
        val loading = screen.supportFragmentManager.fragments.single() as SafeDialogFragment
        assertTrue(loading.dialog!!.isShowing)
        assertEquals("Loading...", loading.dialog!!.findViewById<TextView>(R.id.txt_safe_title).text.toString())

        screen.events.dismissLoading()
        idle()
        // Dismissal removes the dialog fragment, not only hides it.
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())

        screen.events.showToast("Saved")
        idle()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())

        screen.events.finishView()
        idle()
        assertTrue(screen.isFinishing)
    }
}
