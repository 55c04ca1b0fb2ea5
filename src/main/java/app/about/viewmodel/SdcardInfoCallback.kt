/*
 * Maps the reply to a storage info query onto InfoState for the owning SeltaZaRequest. A 200 reply
 * whose event is filled is posted to keyValues as StorageLoaded. Anything else is posted as
 * SdcardInfoFailed.
 */
package app.about.viewmodel

import android.text.TextUtils

import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo

import app.device.state.InfoState

class SdcardInfoCallback(val request: SeltaZaRequest) :
    DataResult.Callback<BaseData<StoredInfo>> {

    override fun onResult(dataResult: DataResult<BaseData<StoredInfo>>?) {
        if (dataResult?.entity?.code == 200) {
            // A 200 reply with an empty event yields SdcardInfoFailed with no code.
            if (!TextUtils.isEmpty(dataResult.entity!!.data.event)) {
                request.keyValues.value = InfoState.StorageLoaded(dataResult.entity!!.data)
            } else {
                request.keyValues.value = InfoState.SdcardInfoFailed()
            }
        } else {
            "sdcardInfo failing,because code = ${dataResult?.entity?.code}".e()
            // This branch also covers a null result or entity, and the missing code then becomes
            // 0.
            request.keyValues.value = InfoState.SdcardInfoFailed(dataResult?.entity?.code ?: 0)
        }
    }
}
