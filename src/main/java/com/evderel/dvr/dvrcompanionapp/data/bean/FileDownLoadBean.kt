/*
 * A plain class rather than a data class, so equality is by reference; fileName defaults to null,
 * path to empty.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

 class FileDownLoadBean(
    val fileName: String? = null,
    val path: String? = ""
)
