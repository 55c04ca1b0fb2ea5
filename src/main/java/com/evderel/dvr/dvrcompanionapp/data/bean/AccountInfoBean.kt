/*
 * Holds one name/value pair; both strings default to empty but may be null.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

data class AccountInfoBean(
    val name: String? = "",
    val value: String? = ""
)
