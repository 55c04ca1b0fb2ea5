/*
 * Models the results of device info and settings requests as one sealed hierarchy, so a when over
 * it can be exhaustive. Failure variants pair with success variants setting by setting. Success
 * variants carry the loaded bean or the new value. Every variant is a plain class without equals,
 * so callers must match with is rather than compare instances.
 */
package app.device.state

import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo

sealed class InfoState {
    /**
     * This is the only failure with no code; every other failure takes an Int code that defaults
     * to 0.
     */
    class AboutFailed : InfoState()
    class BrightnessFailed(val code: Int = 0) : InfoState()
    class ScreenTimeoutFailed(val code: Int = 0) : InfoState()
    class LineStatusFailed(val code: Int = 0) : InfoState()
    class AdasFailed(val code: Int = 0) : InfoState()
    class EventFailed(val code: Int = 0) : InfoState()

    class LanguageFailed(val code: Int = 0) : InfoState()
    class FormatFailed(val code: Int = 0) : InfoState()
    class SdcardInfoFailed(val code: Int = 0) : InfoState()
    class SoundsFailed(val code: Int = 0) : InfoState()
    class RecordingMuteFailed(val code: Int = 0) : InfoState()
    class UnitsFailed(val code: Int = 0) : InfoState()

    class SysAboutLoaded(val sysAboutInfo: SysAboutInfo) : InfoState()
    class BrightnessChanged(val brightness: Int) : InfoState()
    class ScreenTimeoutChanged(val timeout: Int) : InfoState()
    class LineStatusChanged(val status: Int) : InfoState()
    class AdasLoaded(val adasInfo: AdasInfo) : InfoState()
    class EventLoaded(val eventInfo: EventInfo) : InfoState()
    class LanguageChanged(val language: String) : InfoState()

    // The result is accepted but not kept.
    class Formatted(result: Int) : InfoState()
    class StorageLoaded(val storedInfo: StoredInfo) : InfoState()
    class SoundsChanged(val volume: Int) : InfoState()
    class RecordingMuteChanged(val level: Int) : InfoState()
    class UnitsChanged(val unit: Int) : InfoState()
}
