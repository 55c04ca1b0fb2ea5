/*
 * Repository for registration and login that gives its coroutines the app database, a log tag and
 * the network client.
 */
package app.data.repository.async

import app.base.BaseRepositoryCoroutine
import app.net.client.DvrApi
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.repository.db.DVRDatabase
import kotlinx.coroutines.CoroutineScope

class RegisterLoginRepository(override val scope: CoroutineScope) : BaseRepositoryCoroutine() {

    val database = DVRDatabase.INSTANCE
    val tag = "==${RegisterLoginRepository::class.java.simpleName}"
    lateinit var netManager: DvrApi

    /**
     * netManager stays unassigned when no client exists, and reading it then throws.
     */
    init {
        val client = NetworkManager.getInstance().client
        if (client != null) {
            netManager = client
        }
    }
}
