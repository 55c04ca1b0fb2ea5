package app.device.state

import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo

/**
 * Subclasses are plain classes, not objects or data classes, so two instances never compare equal;
 * match on type.
 */
sealed class InfoState {
    class Initial : InfoState()
    class Fetching(val code: Int = 0) : InfoState()
    class Refreshing(val code: Int = 0) : InfoState()
    class Empty(val code: Int = 0) : InfoState()
    class Unknown(val code: Int = 0) : InfoState()
    class Failed(val code: Int = 0) : InfoState()

    class Connecting(val code: Int = 0) : InfoState()
    class Disconnected(val code: Int = 0) : InfoState()
    class Syncing(val code: Int = 0) : InfoState()
    class Started(val code: Int = 0) : InfoState()
    class Stopped(val code: Int = 0) : InfoState()
    class Paused(val code: Int = 0) : InfoState()

    /**
     * Loaded states carry the fetched bean for the observer to render.
     */
    class SysAboutLoaded(val sysAboutInfo: SysAboutInfo) : InfoState()
    class PageLoaded(val page: Int) : InfoState()
    class PositionChanged(val position: Int) : InfoState()
    class IndexChanged(val index: Int) : InfoState()
    class AdasLoaded(val adasInfo: AdasInfo) : InfoState()
    class EventLoaded(val eventInfo: EventInfo) : InfoState()
    class LanguageChanged(val language: String) : InfoState()

    // The index is accepted but not kept.
    class Selected(index: Int) : InfoState()
    class StorageLoaded(val storedInfo: StoredInfo) : InfoState()
    class TimeoutChanged(val timeout: Int) : InfoState()
    class LevelChanged(val level: Int) : InfoState()
    class ErrorCodeChanged(val code: Int) : InfoState()
}
