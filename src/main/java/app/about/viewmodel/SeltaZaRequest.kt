package app.about.viewmodel

import android.text.TextUtils

import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

import app.data.repository.async.DeviceDatabaseRepository
import app.data.repository.async.SeltaZaRepository

import app.device.state.DeviceState.Idle
import app.device.state.DeviceState.Loading
import app.device.state.InfoState
import app.state.DeviceStateHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends each setting to the DVR through the repository and publishes the outcome as an InfoState
 * on keyValues. The local warning-mute write reports on deviceInfo instead.
 */
class SeltaZaRequest(val coroutineScope: CoroutineScope) : DeviceStateHolder() {
    /**
     * Published by queryFormatStatus when the status arrives without a value.
     */
    val unsetValue: Int = -1
    val repository = SeltaZaRepository(coroutineScope)

    val localStore = DeviceDatabaseRepository()

    fun sendAdasInfo(adasInfo: AdasInfo) {
        repository.adasInfo(adasInfo, object : DataResult.Callback<BaseData<AdasInfo>> {
            override fun onResult(dataResult: DataResult<BaseData<AdasInfo>>?) {
                // Success needs code 200 and a non-empty adas_fcws. A 200 reply with that field
                // empty is reported as AdasFailed with no code, unlike a rejected request, which
                // carries its code.
                if (dataResult?.entity?.code == 200) {
                    if (!TextUtils.isEmpty(dataResult.entity!!.data.adas_fcws)) {
                        keyValues.i(InfoState.AdasLoaded(dataResult.entity!!.data))
                    } else {
                        keyValues.i(InfoState.AdasFailed())
                    }
                } else {
                    "adasInfo failing,because code = ${dataResult?.entity?.code}".e()
                    // A rejected request passes the returned code along with the failure state.
                    keyValues.i(InfoState.AdasFailed(dataResult?.entity?.code!!))
                }
            }
        })
    }

    fun sendEventInfo(eventInfo: EventInfo) {
        repository.eventInfo(eventInfo, object : DataResult.Callback<BaseData<EventInfo>> {
            override fun onResult(dataResult: DataResult<BaseData<EventInfo>>?) {
                // Same rule as sendAdasInfo, but checked on hard_brake: code 200 with an empty
                // value still counts as a failure.
                if (dataResult?.entity?.code == 200) {
                    if (!TextUtils.isEmpty(dataResult.entity!!.data.hard_brake)) {
                        keyValues.i(InfoState.EventLoaded(dataResult.entity!!.data))
                    } else {
                        keyValues.i(InfoState.EventFailed())
                    }
                } else {
                    "eventInfo failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.i(InfoState.EventFailed(dataResult?.entity?.code!!))
                }
            }
        })
    }

    fun setLanguage(language: String) {
        repository.language(language, object : DataResult.Callback<BaseData<String>> {
            override fun onResult(dataResult: DataResult<BaseData<String>>?) {
                if (dataResult?.entity?.code == 200) {
                    // A 200 reply with an empty language string yields Connecting with no code.
                    if (!TextUtils.isEmpty(dataResult.entity!!.data)) {
                        keyValues.i(InfoState.LanguageChanged(dataResult.entity!!.data))
                    } else {
                        keyValues.i(InfoState.Connecting())
                    }
                } else {
                    "language failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.i(InfoState.Connecting(dataResult?.entity?.code!!))
                }
            }
        })
    }

    fun queryFormatStatus() {
        repository.queryLineStatus(object : DataResult.Callback<Int> {
            override fun onResult(dataResult: DataResult<Int>?) {
                // This reply is a bare Int, not BaseData, so there is no code to check. Only a
                // missing value counts as failure.
                if (dataResult?.entity != null) {
                    keyValues.i(InfoState.IndexChanged(dataResult.entity!!))
                } else {
                    keyValues.i(InfoState.IndexUnavailable(unsetValue))
                }
            }
        })
    }

    fun setRecordingMute(i: Int) {
        repository.recordingMute(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // Zero is a valid level. Only a negative value under code 200 is treated as
                    // failure, and it is reported with no code.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.i(InfoState.LevelChanged(dataResult.entity!!.data))
                    } else {
                        keyValues.i(InfoState.Stopped())
                    }
                } else {
                    "recordingMute failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.i(InfoState.Stopped(dataResult?.entity?.code!!))
                }
            }
        })
    }

    fun setScreenBrightness(i: Int) {
        repository.screenBrightness(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // As with the mute level, 0 is accepted and only negative data falls back to
                    // Fetching.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.i(InfoState.PositionChanged(dataResult.entity!!.data))
                    } else {
                        keyValues.i(InfoState.Fetching())
                    }
                } else {
                    "setScreenBrightness failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.i(InfoState.Fetching(dataResult?.entity?.code!!))
                }
            }
        })
    }

    fun setScreenTimeout(i: Int) {
        repository.screenTimeout(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // Non-negative data is the new timeout. Negative data yields Refreshing with
                    // no code.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.i(InfoState.TimeoutChanged(dataResult.entity!!.data))
                    } else {
                        keyValues.i(InfoState.Refreshing())
                    }
                } else {
                    "screenTimeout failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.i(InfoState.Refreshing(dataResult?.entity?.code!!))
                }
            }
        })
    }

    fun setSounds(i: Int) {
        repository.sounds(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // Non-negative data is reported through ErrorCodeChanged. Negative data yields
                    // Paused with no code.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.i(InfoState.ErrorCodeChanged(dataResult.entity!!.data))
                    } else {
                        keyValues.i(InfoState.Paused())
                    }
                } else {
                    "sounds failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.i(InfoState.Paused(dataResult?.entity?.code!!))
                }
            }
        })
    }

    fun setUnits(i: Int) {
        repository.units(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // Non-negative data is the applied unit setting. Negative data yields
                    // UnitsFailed with no code.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.i(InfoState.UnitsChanged(dataResult.entity!!.data))
                    } else {
                        keyValues.i(InfoState.UnitsFailed())
                    }
                } else {
                    "units failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.i(InfoState.UnitsFailed(dataResult?.entity?.code!!))
                }
            }
        })
    }

    /**
     * Shared by every setWarningMute call on this instance.
     */
    var retryCount: Int = 0
    fun setWarningMute(deviceEntity: DeviceEntity) {
        coroutineScope.launch {
            "setWarningMute: deviceEntity = $deviceEntity".e()
            val result = localStore.updateDevice(deviceEntity)
            // A positive update result counts as success.
            if(result > 0){
                deviceInfo.i(Idle)
            } else {
                // retry the update a limited number of times before reporting failure
                if(++retryCount <= 5){
                    // Each retry launches a new coroutine. With the limit of 5, at most six
                    // updates run before Loading is published.
                    setWarningMute(deviceEntity)
                } else {
                    // Reset after giving up, so the next failing write starts with a full retry
                    // budget.
                    retryCount = 0
                    deviceInfo.i(Loading)
                }
            }
        }
    }
}
