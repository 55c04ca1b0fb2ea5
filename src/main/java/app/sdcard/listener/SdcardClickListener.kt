package app.sdcard.listener

import android.view.View
import app.seltaza.viewmodel.SeltaZaViewModel
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.sdcard.view.SdcardFragment

class SdcardClickListener(private val fragment: SdcardFragment) : View.OnClickListener {
    /**
     * The cast requires the fragment's viewModel to be a SeltaZaViewModel, otherwise
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        (fragment.viewModel as SeltaZaViewModel).stateRepository.formatStored()
    }
}
