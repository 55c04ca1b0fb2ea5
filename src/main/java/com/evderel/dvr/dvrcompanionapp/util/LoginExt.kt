/*
 * Copies six LoginBean fields into the shared account store, each under its own fixed key, so
 * later readers of the store see this login.
 */
package com.evderel.dvr.dvrcompanionapp.util

import app.store.account.AccountStoreImpl
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean

/** Keeps the signed-in account under the keys the account store reads (nulls are skipped). */
fun LoginBean.saveLogin() = AccountStoreImpl.lazyInstance.value.run {
    put("access_token", accessToken)
    put("account_id", accountId)
    put("email", email)
    put("expiration_in", expiresIn)
    put("psw", psw)
    put("nickname", userName)
}
