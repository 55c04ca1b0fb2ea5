/*
 * Shows the fragment's rename control once the watched view gains focus, and leaves it as it is
 * when focus is lost.
 */
package app.seltaza.about.listeners

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.about.view.AboutFragment

class AboutFocusListener(private val fragment: AboutFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.binding.tvRename.visibility = View.VISIBLE
        }
    }
}
