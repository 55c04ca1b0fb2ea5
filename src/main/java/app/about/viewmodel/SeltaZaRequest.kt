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

    fun getAboutInfo() = repository.sysAbout(AboutInfoCallback(this))

    fun getSdcardInfo() = repository.storedInfo(SdcardInfoCallback(this))

    // The device takes a status argument the caller does not give; 1 asks for a format.
    fun formatStored() = repository.formatStored(1, FormatSdcardCallback(this))

    fun sendAdasInfo(adasInfo: AdasInfo) {
        repository.adasInfo(adasInfo, object : DataResult.Callback<BaseData<AdasInfo>> {
            override fun onResult(dataResult: DataResult<BaseData<AdasInfo>>?) {
                // Success needs code 200 and a non-empty adas_fcws. A 200 reply with that field
                // empty is reported as Unknown with no code, unlike a rejected request, which
                // carries its code.
                if (dataResult?.entity?.code == 200) {
                    if (!TextUtils.isEmpty(dataResult.entity!!.data.adas_fcws)) {
                        keyValues.value = InfoState.AdasLoaded(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.Unknown()
                    }
                } else {
                    "adasInfo failing,because code = ${dataResult?.entity?.code}".e()
                    // A rejected request passes the returned code along with the failure state.
                    keyValues.value = InfoState.Unknown(dataResult?.entity?.code ?: 0)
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
                        keyValues.value = InfoState.EventLoaded(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.Failed()
                    }
                } else {
                    "eventInfo failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.Failed(dataResult?.entity?.code ?: 0)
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
                        keyValues.value = InfoState.LanguageChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.Connecting()
                    }
                } else {
                    "language failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.Connecting(dataResult?.entity?.code ?: 0)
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
                    keyValues.value = InfoState.IndexChanged(dataResult.entity!!)
                } else {
                    keyValues.value = InfoState.Empty(unsetValue)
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
                        keyValues.value = InfoState.LevelChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.Stopped()
                    }
                } else {
                    "recordingMute failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.Stopped(dataResult?.entity?.code ?: 0)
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
                        keyValues.value = InfoState.PageLoaded(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.Fetching()
                    }
                } else {
                    "setScreenBrightness failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.Fetching(dataResult?.entity?.code ?: 0)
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
                        keyValues.value = InfoState.PositionChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.Refreshing()
                    }
                } else {
                    "screenTimeout failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.Refreshing(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    fun setSounds(i: Int) {
        repository.sounds(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // Non-negative data is reported through TimeoutChanged. Negative data yields
                    // Started with no code.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.value = InfoState.TimeoutChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.Started()
                    }
                } else {
                    "sounds failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.Started(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    fun setUnits(i: Int) {
        repository.units(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // Non-negative data is the applied unit setting. Negative data yields
                    // Paused with no code.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.value = InfoState.ErrorCodeChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.Paused()
                    }
                } else {
                    "units failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.Paused(dataResult?.entity?.code ?: 0)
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
                retryCount = 0
                deviceInfo.value = Idle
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
                    deviceInfo.value = Loading
                }
            }
        }
    }
}
