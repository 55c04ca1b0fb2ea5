/*
 * Checks that a binding fragment uses its binding's root as its view and shows and hides the
 * loading dialog on request.
 */
package app.base.fragment

import android.os.Looper.getMainLooper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseViewModel
import app.dialog.SafeDialogFragment
import app.ui.binding.RootOnlyBinding
import com.evderel.dvr.dvrcompanionapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseBindingFragmentTest {
    class Page : BaseBindingFragment<RootOnlyBinding>() {
        override fun createViewModel() = BaseViewModel()
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = RootOnlyBinding.inflate(inflater)
    }

    @Test
    fun pageShowsItsBindingAndTheLoadingDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Page()
        // commitNow creates the view synchronously, so binding is ready for the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(page.view === page.binding.root)

        page.showLoading(true, msg = "Saving")
        // The dialog is shown through posted work, so the looper must run before the dialog can be
        // found.
        shadowOf(getMainLooper()).idle()
        // single() also fails if a second loading dialog was added.
        val loading = activity.supportFragmentManager.fragments.filterIsInstance<SafeDialogFragment>().single()
        // msg is shown in the dialog's title text.
        assertEquals("Saving", loading.dialog!!.findViewById<TextView>(R.id.txt_safe_title).text.toString())
        page.showLoading(false)
        shadowOf(getMainLooper()).idle()
        // After hiding and idling, the dialog is no longer attached to the fragment manager.
        assertFalse(loading.isAdded)
    }
}
