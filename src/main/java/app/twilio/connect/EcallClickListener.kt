/*
 * Toggles an emergency call from one button. With no active call it marks one active, shows the
 * hang-up and calling texts, and posts an "ecall" request carrying its CallData to the view model;
 * otherwise it asks the fragment to release the call.
 */
package app.twilio.connect

import android.view.View
import app.twilio.calldata.CallData
import com.evderel.dvr.dvrcompanionapp.ui.twilio.JobInfo
import com.evderel.dvr.dvrcompanionapp.ui.twilio.Options
import com.evderel.dvr.dvrcompanionapp.ui.twilio.view.EcallFragment

class EcallClickListener(private val fragment: EcallFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        //if there is no current call then start call
        if (!fragment.isCallActive) {
            // The flag is set before any reply arrives, so a second tap while waiting releases the
            // call instead of sending another request.
            fragment.isCallActive = true
            fragment.mEcallButton.text = fragment.hangUpLabel
            fragment.mEcallTv.text = fragment.callingStatus
            val data = CallData("DEVICE_HASH_PLACEHOLDER", JobInfo(), Options(true, false))
            val map = hashMapOf<String, Any>(
                "type" to "ecall",
                "payload" to data
            )
            fragment.viewModel.callRequest.value = map
        } else {
            fragment.releaseCall()
        }
    }
}
