/*
 * Handles the rename tap on the about screen. It warns by toast when the typed name is empty, and
 * starts a rename in the view model's scope when the name differs from the parent activity's name.
 * Otherwise it only drops focus and hides the rename control.
 */
package app.seltaza.about.listeners

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import app.seltaza.viewmodel.SeltaZaViewModel
import app.util.CoroutineUtils
import app.util.ToastHelper
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.about.view.AboutFragment

class RenameClickListener(private val fragment: AboutFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val deviceName = fragment.binding.deviceName.text.toString()
        if (TextUtils.isEmpty(deviceName)) {
            // Cancels any toast still showing so repeated taps do not stack warnings.
            if (ToastHelper.currentToast != null) {
                ToastHelper.currentToast?.cancel()
            }
            ToastHelper.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.text_device_null)
            )
        } else {
            if (deviceName != fragment.mParentActivity.deviceName) {
                // The name is stored in the shared device entity first, because renameDevice
                // receives that entity.
                fragment.mParentActivity.deviceEntity.deviceName = deviceName
                CoroutineUtils.launchCoroutine(
                    (fragment.viewModel as SeltaZaViewModel).viewModelScope
                ) { (fragment.viewModel as SeltaZaViewModel).renameDevice(fragment.mParentActivity.deviceEntity) }
            } else {
                fragment.binding.deviceName.clearFocus()
                fragment.binding.tvRename.visibility = View.GONE
            }
        }
    }
}
