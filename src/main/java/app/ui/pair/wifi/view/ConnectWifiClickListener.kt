package app.ui.pair.wifi.view

import android.view.View
import app.store.remote.RemotePageStore
import app.ui.binding.RadioGroupBinding
import app.util.SnackbarHelper
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.ConnectWifiSettingActivity
import com.google.android.material.snackbar.Snackbar

/**
 * Counts taps; after five taps the remote page flag is stored, further taps only show a message.
 * The counter is reset three seconds after the first tap.
 */
class ConnectWifiClickListener(private val binding: RadioGroupBinding, private val activity: ConnectWifiSettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.currentStep == 1) {
            // Only the first tap of a run schedules the reset, so the window is three seconds from
            // that tap.
            v.postDelayed({ activity.currentStep = 1 }, 3000L)
        }
        // After a reset to 1, the fifth tap in the window reaches this branch and sets the flag.
        if (activity.currentStep >= 5) {
            if (activity.appUsed) {
                SnackbarHelper.showSnackbar(binding.getRoot(), activity.getString(R.string.error_password), Snackbar.LENGTH_SHORT)
                // Returning here stops the counter from growing once the flag is set.
                return
            }
            activity.appUsed = true
            RemotePageStore.instance.put("is_open_remote_page", activity.appUsed)
        }
        activity.currentStep++
    }
}
