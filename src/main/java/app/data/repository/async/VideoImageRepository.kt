package app.data.repository.async

import app.base.BaseRepositoryCoroutine
import app.net.client.ApiController
import app.net.client.DvrApi
import app.net.client.DvrClient
import app.util.UpdateChecker
import com.evderel.dvr.dvrcompanionapp.data.api.socket.Observers
import com.evderel.dvr.dvrcompanionapp.data.api.socket.StateObserver
import com.evderel.dvr.dvrcompanionapp.data.bean.NotifyData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * If the scope is null, every async method here does nothing and never calls its callback.
 */
class VideoImageRepository(private val scope: CoroutineScope?) : BaseRepositoryCoroutine() {
    private val logTag = "==${VideoImageRepository::class.java.simpleName}"
    private lateinit var netManager: DvrApi

    /**
     * If ApiController has no client, netManager stays unset. Any later access throws, and the
     * catch blocks below turn that into their fallback result.
     */
    init {
        ApiController.getInstance().client?.also {
            netManager = it
        }
    }

    fun checkNewVersion(resultCallback: (Triple<String, String, Boolean>?) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                emitResult(resultCallback, UpdateChecker.checkForUpdate())
            } catch (e: Exception) {
                e.printStackTrace()
                emitResult(resultCallback, null)
            }
        }
    }

    fun getDeviceStatusRemote(imei: String?, resultCallback: (String) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                netManager.getServerState(imei).also {
                    emitResult(resultCallback, it.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including an unset netManager, is reported as "0".
                emitResult(resultCallback, "0")
            }
        }
        Unit
    }

    fun registerDeviceStatus(resultCallback: (Int) -> Unit) = try {
        // If netManager is not a DvrClient, the cast throws and the exception is only logged, so
        // no listener is set.
        val dvrManager = netManager as DvrClient
        dvrManager.socketManager.setStateListener(DeviceStatusObserver(resultCallback))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    fun registerSocket(resultCallback: (NotifyData?) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                val dvrManager = netManager as DvrClient
                dvrManager.socketManager.registerDataChange(object : Observers {
                    override fun update(data: NotifyData?) {
                        data.toString()
                        // Each notification is emitted in a new coroutine on IO, so the callback
                        // never runs on the socket's calling thread.
                        scope?.launch(Dispatchers.IO) {
                            emitResult(resultCallback, data)
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                emitResult(resultCallback, null)
            }
        }
        Unit
    }


    fun unRegisterSocket(resultCallback: (NotifyData?) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            var notifyData: NotifyData? = null
            try {
                val dvrManager = netManager as DvrClient
                dvrManager.socketManager.unregisterDataChange(object : Observers {
                    override fun update(data: NotifyData?) {
                        scope?.launch(Dispatchers.IO) {
                            data.toString().apply {
                                notifyData = data
                            }
                            emitResult(resultCallback, data)
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                emitResult(resultCallback, null)
            }
        }
    }

    private inner class DeviceStatusObserver(private val resultCallback: (Int) -> Unit) :
        StateObserver {
        override fun offLine() {
            scope?.launch(Dispatchers.IO) {
                // 0 means offline and 1 means online.
                emitResult(resultCallback, 0)
            }
        }

        override fun onLine() {
            scope?.launch(Dispatchers.IO) {
                try {
                    // The status is emitted before subscribing, so a subscribe failure is only
                    // logged and the caller still receives the online state.
                    emitResult(resultCallback, 1)
                    ApiController.getInstance().subscribe()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
