/*
 * Returns the account store's access token, read fresh on each call; instance is just the object
 * itself.
 */
package com.evderel.dvr.dvrcompanionapp.data.repository.preference

import app.store.account.AccountStoreImpl

/** The user's settings: empty until an account is stored (its access token). */
object SafelyAppPref {
    val instance get() = this

    fun getUserConfig(): String = AccountStoreImpl.lazyInstance.value.getAccessToken()
}
