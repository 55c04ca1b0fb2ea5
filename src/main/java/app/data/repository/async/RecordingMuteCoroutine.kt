package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.api.ApiController
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import app.about.viewmodel.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingMuteCoroutine(
    private val repository: SeltaZaRepository, muteStatus: Int, private val result: DataResult.Callback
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
                val client = ApiController.getInstance().client
                // muteStatus is sent after the token as its decimal string, for example 1 becomes
                // "1"; no range check is done here.
                val baseData =
                    client.service.getSocketUrl()
                        .recordingMute(
                            RequestBean(
                                client.requestId(), "recordingMute",
                                arrayOf(client.token, muteStatus.toString())
                            )
                        )
                val message = "recording Mute: $baseData"
                repository.runOnIo { result.onResult(DataResult(baseData)) }
            } catch (e: Exception) {
                // On any exception nothing reaches result, so callers waiting on the callback get
                // no reply.
                e.printStackTrace()
            }
        }
    }
}
