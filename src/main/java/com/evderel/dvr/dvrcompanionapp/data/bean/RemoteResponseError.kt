/*
 * Error record: code, message, status, title, each a nullable string.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

data class RemoteResponseError(
    val code: String? = "",
    val message: String? = "",
    val status: String? = "",
    val title: String? = ""
)
