/*
 * Reports create-worker results through the callback's onError, with one text for "requestSuccess"
 * and another for "requestFail", then empties errorMessage so a redelivered bean triggers nothing;
 * a null bean is ignored.
 */
package app.twilio.token

import androidx.lifecycle.Observer
import com.evderel.dvr.dvrcompanionapp.data.bean.CreateWorkerBean

class CreateWorkerObserver(private val callback: TokenCallback) :
    Observer<CreateWorkerBean?> {
    override fun onChanged(bean: CreateWorkerBean?) {
        if (bean == null) return
        val errorMessage = bean.errorMessage.orEmpty()
        if (errorMessage.contains("requestSuccess")) {
            callback.onError("Created successfully")
        } else if (errorMessage.contains("requestFail")) {
            callback.onError("Failed to create twilio account")
        }
        bean.errorMessage = ""
    }
}
