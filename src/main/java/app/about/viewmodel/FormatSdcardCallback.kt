/*
 * Turns the device's reply to an SD card format request into an InfoState on the owning
 * SeltaZaRequest's keyValues, so observers of that holder see either Formatted or FormatFailed.
 */
package app.about.viewmodel

import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData

import app.device.state.InfoState

class FormatSdcardCallback(val request: SeltaZaRequest) : DataResult.Callback<BaseData<Int>> {

    override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
        if (dataResult?.entity?.code == 200) {
            // Zero is accepted. Negative data under code 200 yields FormatFailed with no code.
            if (dataResult.entity!!.data >= 0) {
                request.keyValues.value = InfoState.Formatted(dataResult.entity!!.data)
            } else {
                request.keyValues.value = InfoState.FormatFailed()
            }
        } else {
            "formatSdcard failing,because code = ${dataResult?.entity?.code}".e()
            // A null result, a null entity or any code other than 200 all land here, and a missing
            // code is passed on as 0.
            request.keyValues.value = InfoState.FormatFailed(dataResult?.entity?.code ?: 0)
        }
    }
}
