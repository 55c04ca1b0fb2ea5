/*
 * Runs DVR client calls in coroutines on the IO dispatcher of an optional scope and returns
 * results through onGetResponse callbacks. If the scope is null, each launching method does
 * nothing and never calls back. Version checks and remote status queries fall back to null or "0"
 * on any exception. Live socket data and online/offline state come from observers registered on
 * the DvrClient's socketManager. registerSocket must run before unRegisterSocket so that the
 * stored observer exists.
 */
package app.data.repository.async

import app.base.BaseRepositoryCoroutine
import app.net.client.NetworkManager
import app.net.client.DvrApi
import app.net.client.DvrClient
import app.util.UpdateChecker
import com.evderel.dvr.dvrcompanionapp.data.api.socket.Observers
import com.evderel.dvr.dvrcompanionapp.data.api.socket.StateObserver
import com.evderel.dvr.dvrcompanionapp.data.bean.NotifyData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoImageRepository(override val scope: CoroutineScope?) : BaseRepositoryCoroutine() {
    internal val logTag = "==${VideoImageRepository::class.java.simpleName}"
    /**
     * Cast to DvrClient for socket work, so a client of another type throws ClassCastException,
     * which is caught.
     */
    internal lateinit var netManager: DvrApi
    // The observer registerSocket added, which unRegisterSocket removes.
    private var socketObserver: Observers? = null

    /**
     * If NetworkManager has no client, netManager stays unset. Any later access throws, and the
     * catch blocks below turn that into their fallback result.
     */
    init {
        NetworkManager.getInstance().client?.also {
            netManager = it
        }
    }

    fun checkNewVersion(resultCallback: (Triple<String?, String?, Boolean>?) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                onGetResponse(resultCallback, UpdateChecker.checkForUpdate())
            } catch (e: Exception) {
                e.printStackTrace()
                onGetResponse(resultCallback, null)
            }
        }
    }

    fun getDeviceStatusRemote(imei: String?, resultCallback: (String) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                // The server state is passed on as its string form, with "0" sent if the call
                // fails.
                netManager.getServerState(imei).also {
                    onGetResponse(resultCallback, it.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onGetResponse(resultCallback, "0")
            }
        }
    }

    /**
     * Runs on the caller's thread, unlike the other methods. On failure it only logs and never
     * invokes the callback.
     */
    fun registerDeviceStatus(resultCallback: (Int) -> Unit) = try {
        val dvrManager = netManager as DvrClient
        dvrManager.socketManager.setStateListener(DeviceStatusObserver(resultCallback))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    fun registerSocket(resultCallback: (NotifyData?) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                val dvrManager = netManager as DvrClient
                // Kept in a field so unRegisterSocket passes this same instance. A second
                // registerSocket call overwrites the field.
                socketObserver = object : Observers {
                    override fun update(data: NotifyData?) {
                        // Each update starts its own coroutine on the IO pool, so callbacks for
                        // successive updates may run concurrently.
                        scope?.launch(Dispatchers.IO) {
                            onGetResponse(resultCallback, data)
                        }
                    }
                }
                dvrManager.socketManager.registerDataChange(socketObserver)
            } catch (e: Exception) {
                e.printStackTrace()
                onGetResponse(resultCallback, null)
            }
        }
    }


    fun unRegisterSocket(resultCallback: (NotifyData?) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                val dvrManager = netManager as DvrClient
                // Uses whatever socketObserver holds when this coroutine runs. Success sends no
                // callback.
                dvrManager.socketManager.unregisterDataChange(socketObserver)
            } catch (e: Exception) {
                e.printStackTrace()
                onGetResponse(resultCallback, null)
            }
        }
    }

    private inner class DeviceStatusObserver(private val resultCallback: (Int) -> Unit) :
        StateObserver {
        override fun offLine() {
            scope?.launch(Dispatchers.IO) {
                // 0 means offline and onLine reports 1.
                onGetResponse(resultCallback, 0)
            }
        }

        override fun onLine() {
            scope?.launch(Dispatchers.IO) {
                try {
                    // The callback gets 1 before subscribe runs, so a subscribe failure is only
                    // logged.
                    onGetResponse(resultCallback, 1)
                    NetworkManager.getInstance().subscribe()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
