/*
 * Sends settings and queries to the device through SeltaZaRepository and turns each asynchronous
 * reply into an InfoState written to keyValues, which comes from DeviceStateHolder, so one
 * observer sees the outcome of these calls. Most setters share one pattern: code 200 with usable
 * data gives a success state carrying the device's data, 200 with empty or negative data gives a
 * failure with no code, and any other reply logs its code and gives a failure carrying it, or 0
 * when absent. Each reply replaces the value left by the one before. queryFormatStatus only checks
 * that an entity exists, and setWarningMute writes a local database row instead and reports
 * through deviceInfo.
 */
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

class SeltaZaRequest(val coroutineScope: CoroutineScope) : DeviceStateHolder() {
    /**
     * Sent as the value of LineStatusFailed when the line status query returns no entity.
     */
    val unsetValue: Int = -1
    /**
     * Built on the same scope as this holder, and every device request here goes through it and
     * answers by callback.
     */
    val repository = SeltaZaRepository(coroutineScope)

    /**
     * Local device table, used only by setWarningMute.
     */
    val localStore = DeviceDatabaseRepository()

    /**
     * AboutInfoCallback is given this holder, so its result reaches the same keyValues as the
     * inline callbacks below.
     */
    fun getAboutInfo() = repository.sysAbout(AboutInfoCallback(this))

    /**
     * SdcardInfoCallback posts StorageLoaded or SdcardInfoFailed to keyValues.
     */
    fun getSdcardInfo() = repository.storedInfo(SdcardInfoCallback(this))

    // The device takes a status argument the caller does not give; 1 asks for a format.
    fun formatStored() = repository.formatStored(1, FormatSdcardCallback(this))

    /**
     * Sends the ADAS settings. A 200 reply counts as loaded only when adas_fcws in the returned
     * data is non-empty, and otherwise gives AdasFailed with no code.
     */
    fun sendAdasInfo(adasInfo: AdasInfo) {
        repository.adasInfo(adasInfo, object : DataResult.Callback<BaseData<AdasInfo>> {
            override fun onResult(dataResult: DataResult<BaseData<AdasInfo>>?) {
                if (dataResult?.entity?.code == 200) {
                    if (!TextUtils.isEmpty(dataResult.entity!!.data.adas_fcws)) {
                        keyValues.value = InfoState.AdasLoaded(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.AdasFailed()
                    }
                } else {
                    "adasInfo failing,because code = ${dataResult?.entity?.code}".e()
                    // For example, code 500 is logged and posts AdasFailed(500), while a null
                    // result posts AdasFailed(0).
                    keyValues.value = InfoState.AdasFailed(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    /**
     * Same flow as sendAdasInfo, with hard_brake as the field whose emptiness decides between
     * EventLoaded and EventFailed.
     */
    fun sendEventInfo(eventInfo: EventInfo) {
        repository.eventInfo(eventInfo, object : DataResult.Callback<BaseData<EventInfo>> {
            override fun onResult(dataResult: DataResult<BaseData<EventInfo>>?) {
                if (dataResult?.entity?.code == 200) {
                    if (!TextUtils.isEmpty(dataResult.entity!!.data.hard_brake)) {
                        keyValues.value = InfoState.EventLoaded(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.EventFailed()
                    }
                } else {
                    "eventInfo failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.EventFailed(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    fun setLanguage(language: String) {
        repository.language(language, object : DataResult.Callback<BaseData<String>> {
            override fun onResult(dataResult: DataResult<BaseData<String>>?) {
                if (dataResult?.entity?.code == 200) {
                    // A 200 reply with an empty language string yields LanguageFailed with no code.
                    if (!TextUtils.isEmpty(dataResult.entity!!.data)) {
                        keyValues.value = InfoState.LanguageChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.LanguageFailed()
                    }
                } else {
                    "language failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.LanguageFailed(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    /**
     * Asks the repository for the line status and reports it as LineStatusChanged. The reply is a
     * bare Int rather than BaseData, so there is no code to check, and any non-null entity,
     * negative ones included, counts as success.
     */
    fun queryFormatStatus() {
        repository.queryLineStatus(object : DataResult.Callback<Int> {
            override fun onResult(dataResult: DataResult<Int>?) {
                if (dataResult?.entity != null) {
                    keyValues.value = InfoState.LineStatusChanged(dataResult.entity!!)
                } else {
                    // A null result or entity is reported with unsetValue, which is -1.
                    keyValues.value = InfoState.LineStatusFailed(unsetValue)
                }
            }
        })
    }

    /**
     * The state carries the data from the reply, not the i that was sent. Data of 0 counts as
     * success, and negative data gives RecordingMuteFailed with no code.
     */
    fun setRecordingMute(i: Int) {
        repository.recordingMute(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.value = InfoState.RecordingMuteChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.RecordingMuteFailed()
                    }
                } else {
                    "recordingMute failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.RecordingMuteFailed(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    /**
     * Sends level i, but BrightnessChanged carries whatever level the reply's data holds.
     */
    fun setScreenBrightness(i: Int) {
        repository.screenBrightness(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // As with the mute level, 0 is accepted and only negative data falls back to
                    // BrightnessFailed.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.value = InfoState.BrightnessChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.BrightnessFailed()
                    }
                } else {
                    "setScreenBrightness failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.BrightnessFailed(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    fun setScreenTimeout(i: Int) {
        repository.screenTimeout(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // Non-negative data is the new timeout. Negative data yields ScreenTimeoutFailed with
                    // no code.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.value = InfoState.ScreenTimeoutChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.ScreenTimeoutFailed()
                    }
                } else {
                    "screenTimeout failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.ScreenTimeoutFailed(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    fun setSounds(i: Int) {
        repository.sounds(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    // Non-negative data is reported through SoundsChanged. Negative data yields
                    // SoundsFailed with no code.
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.value = InfoState.SoundsChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.SoundsFailed()
                    }
                } else {
                    "sounds failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.SoundsFailed(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    /**
     * Same reply rules as setRecordingMute: data 0 gives UnitsChanged(0), and data -1 gives
     * UnitsFailed().
     */
    fun setUnits(i: Int) {
        repository.units(i, object : DataResult.Callback<BaseData<Int>> {
            override fun onResult(dataResult: DataResult<BaseData<Int>>?) {
                if (dataResult?.entity?.code == 200) {
                    if (dataResult.entity!!.data >= 0) {
                        keyValues.value = InfoState.UnitsChanged(dataResult.entity!!.data)
                    } else {
                        keyValues.value = InfoState.UnitsFailed()
                    }
                } else {
                    "units failing,because code = ${dataResult?.entity?.code}".e()
                    keyValues.value = InfoState.UnitsFailed(dataResult?.entity?.code ?: 0)
                }
            }
        })
    }

    /**
     * Shared by every setWarningMute call in flight, so overlapping calls, even for different
     * devices, count against the same limit.
     */
    var retryCount: Int = 0
    /**
     * Updates the device row in the local database on coroutineScope and reports through
     * deviceInfo rather than keyValues. It sets Idle once a write changes a row, and Loading when
     * the retries run out.
     */
    fun setWarningMute(deviceEntity: DeviceEntity) {
        coroutineScope.launch {
            "setWarningMute: deviceEntity = $deviceEntity".e()
            // Treated as a count of changed rows, so 0 or less means the update did not apply.
            val result = localStore.updateDevice(deviceEntity)
            if(result > 0){
                // A success clears any count left by earlier failures.
                retryCount = 0
                deviceInfo.value = Idle
            } else {
                // retry the update a limited number of times before reporting failure
                if(++retryCount <= 5){
                    // Each retry launches a new coroutine at once, with no delay between attempts.
                    setWarningMute(deviceEntity)
                } else {
                    // Reset so that the next setWarningMute call starts a fresh count.
                    retryCount = 0
                    // After six failed writes, deviceInfo becomes Loading, and no separate failure
                    // state is set.
                    deviceInfo.value = Loading
                }
            }
        }
    }
}
