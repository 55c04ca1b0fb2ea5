/*
 * Holds a device id, job info and options as one value; its toString labels the text CallDataBean.
 */
package app.twilio.calldata

import com.evderel.dvr.dvrcompanionapp.ui.twilio.JobInfo
import com.evderel.dvr.dvrcompanionapp.ui.twilio.Options

data class CallData(
    val deviceUid: String,
    val jobInfo: JobInfo,
    val options: Options
) {
    override fun toString(): String =
        "CallDataBean(deviceUid=$deviceUid, jobInfo=$jobInfo, options=$options)"
}
