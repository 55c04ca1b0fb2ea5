/*
 * Shows a confirmation dialog when the attached view is clicked, and only the positive button asks
 * the fragment's view model's stateRepository to format storage. Cancelling or dismissing the
 * dialog does nothing.
 */
package app.sdcard.listener

import android.content.DialogInterface
import android.view.View
import app.dialog.ConfirmDialogFragment
import app.seltaza.viewmodel.SeltaZaViewModel
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.sdcard.view.SdcardFragment

class SdcardClickListener(private val fragment: SdcardFragment) : View.OnClickListener {
    /**
     * Asks first; only the positive button formats. The cast requires the fragment's viewModel to
     * be a SeltaZaViewModel, otherwise ClassCastException.
     */
    override fun onClick(view: View?) {
        ConfirmDialogFragment.newInstance(
            fragment.getString(R.string.format_sd_card), fragment.getString(R.string.format_sdcard_message),
            fragment.getString(R.string.format), fragment.getString(R.string.cancel)
        ).apply {
            // The listener is set on the new dialog before show is called. which is compared with
            // BUTTON_POSITIVE, a button constant, not a list index.
            onClickListener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) (fragment.viewModel as SeltaZaViewModel).stateRepository.formatStored()
            }
        }.show(fragment.childFragmentManager, null)
    }
}
