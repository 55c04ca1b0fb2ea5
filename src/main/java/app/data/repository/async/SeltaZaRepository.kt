/*
 * Turns each dashcam setting or query into one coroutine launched in the repository's scope, with
 * the repository as receiver so the command can send its reply back through it. Every public
 * method returns the Job of that launch, so callers can cancel or join it, while the reply itself
 * only reaches the supplied callback.
 */
package app.data.repository.async

import app.about.viewmodel.DataResult
import app.base.BaseRepositoryCoroutine
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The dashcam settings: each call starts its command's coroutine in the given scope; the reply goes
 * to the callback.
 */
class SeltaZaRepository(override val scope: CoroutineScope) : BaseRepositoryCoroutine() {

    /**
     * Runs block with this repository as receiver, so commands inside can pass it on as this and
     * call its helpers; nothing here picks a dispatcher, so the block starts on whatever the
     * scope's context gives.
     */
    private fun start(block: suspend SeltaZaRepository.() -> Unit) = scope.launch { block() }

    fun adasInfo(adasInfo: AdasInfo, result: DataResult.Callback<BaseData<AdasInfo>>) =
        start { AdasCoroutine(this, adasInfo, result).invoke() }

    fun eventInfo(eventInfo: EventInfo, result: DataResult.Callback<BaseData<EventInfo>>) =
        start { EventSubmitCoroutine(this, eventInfo, result).submit() }

    fun language(language: String, result: DataResult.Callback<BaseData<String>>) =
        start { LanguageCoroutine(this, language, result).execute() }

    // A null imei asks for the local push-socket state.
    fun queryLineStatus(result: DataResult.Callback<Int>) = start { LineStatusCoroutine(this, null, result).lineStatus() }

    fun recordingMute(status: Int, result: DataResult.Callback<BaseData<Int>>) =
        start { RecordingMuteCoroutine(this, status, result).execute() }

    fun screenBrightness(level: Int, result: DataResult.Callback<BaseData<Int>>) =
        start { ScreenBrightnessCoroutine(this, level, result).execute() }

    /**
     * Screen timeout, units and stored info go through fetch helpers called on the repository
     * receiver instead of a command object.
     */
    fun screenTimeout(time: Int, result: DataResult.Callback<BaseData<Int>>) = start { fetchScreenTimeout(time, result) }

    fun sounds(volume: Int, result: DataResult.Callback<BaseData<Int>>) = start { SetVolumeCoroutine(this, volume, result)() }

    fun units(unit: Int, result: DataResult.Callback<BaseData<Int>>) = start { fetchUnits(unit, result) }

    fun sysAbout(result: DataResult.Callback<BaseData<SysAboutInfo>>) = start { AboutCoroutine(this, result).invoke() }

    fun storedInfo(result: DataResult.Callback<BaseData<StoredInfo>>) = start { fetchStoredInfo(result) }

    fun formatStored(status: Int, result: DataResult.Callback<BaseData<Int>>) =
        start { FormatStoredCoroutine(this, status, result).formatStored() }
}
