package app.about.viewmodel

import android.text.TextUtils
import app.device.state.InfoState
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo

class AboutInfoCallback constructor(val aboutViewModel: SeltaZaRequest) : DataResult.Callback<BaseData<SysAboutInfo>> {
    override fun onResult(dataResult: DataResult<BaseData<SysAboutInfo>>?) {
        // Counts as an error when there is no entity or the code is not 200.
        val aboutInfoCodeError =
            !(dataResult?.entity != null && dataResult.entity!!.code == 200)
        if (aboutInfoCodeError) {
            // the response code, missing when there is no entity, is not passed on
            aboutViewModel.keyValues.value = InfoState.AboutFailed()
        } else {
            // A 200 response without an IMEI resets to AboutFailed, just like an error.
            if (TextUtils.isEmpty(dataResult?.entity?.data?.imei)) {
                aboutViewModel.keyValues.value = InfoState.AboutFailed()
            }else{
                // TextUtils.isEmpty is true for null, so reaching here means data is non-null.
                aboutViewModel.keyValues.value = InfoState.SysAboutLoaded(dataResult?.entity!!.data!!)
            }

        }
    }
}
