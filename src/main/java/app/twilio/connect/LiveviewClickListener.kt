/*
 * Toggles a live view session from one button. With no active call it marks one active, shows the
 * connecting and hang-up texts, and posts a "liveview" request carrying its CallData to the view
 * model; otherwise it asks the fragment to release the call.
 */
package app.twilio.connect

import android.view.View
import app.twilio.calldata.CallData
import com.evderel.dvr.dvrcompanionapp.ui.twilio.JobInfo
import com.evderel.dvr.dvrcompanionapp.ui.twilio.Options
import com.evderel.dvr.dvrcompanionapp.ui.twilio.view.LiveviewFragment

class LiveviewClickListener(
    private val fragment: LiveviewFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        //if there is no current call then start call
        if (!fragment.isCallActive) {
            fragment.isCallActive = true
            fragment.mLiveviewTv.text = fragment.connectingStatus
            fragment.mLiveviewButton.text = fragment.hangUpLabel
            // The two Options flags are the reverse of those in the emergency-call request.
            val data = CallData("DEVICE_HASH_PLACEHOLDER", JobInfo(), Options(false, true))
            val map = hashMapOf<String, Any>(
                "type" to "liveview",
                "payload" to data
            )
            fragment.viewModel.callRequest.value = map
        } else {
            fragment.releaseCall()
        }
    }
}
