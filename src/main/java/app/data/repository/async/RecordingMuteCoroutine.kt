package app.data.repository.async

import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import app.about.viewmodel.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingMuteCoroutine(
    private val repository: SeltaZaRepository, muteStatus: Int, private val result: DataResult.Callback<BaseData<Int>>
) {
    private val muteStatus: Int

    init {
        this.muteStatus = muteStatus
    }

    /**
     * The caller suspends while the request runs on Dispatchers.IO.
     */
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            try {
                val client = NetworkManager.getInstance().client
                // muteStatus is sent after the imei as its decimal string, for example 1 becomes
                // "1"; no range check is done here.
                val baseData =
                    client.socketManager.getSocketUrl()
                        .recordingMute(
                            RequestBean(
                                client.currentTimestamp(), "recordingMute",
                                arrayOf(client.imei, muteStatus.toString())
                            )
                        )
                repository.runOnMain { result.onResult(DataResult(baseData)) }
            } catch (e: Exception) {
                // On any exception result gets a reply with no entity.
                e.printStackTrace()
                repository.runOnMain { result.onResult(DataResult(null)) }
            }
        }
    }
}
