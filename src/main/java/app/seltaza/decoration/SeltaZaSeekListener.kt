/*
 * Keeps the latest progress while the bar moves, and sends it as screen brightness only when touch
 * tracking stops.
 */
package app.seltaza.decoration

import android.widget.SeekBar
import app.seltaza.viewmodel.SeltaZaViewModel

class SeltaZaSeekListener(var viewModel: SeltaZaViewModel) :
    SeekBar.OnSeekBarChangeListener {

    var progress = 0

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // Programmatic changes also update this value, but only onStopTrackingTouch sends it.
        this.progress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        viewModel.stateRepository.setScreenBrightness(progress)
    }
}
