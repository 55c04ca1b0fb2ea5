/*
 * Version name and code, both kept as nullable strings.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

class VersionUpdateBean(
    val versionName: String? = "",
    val versionCode: String? = ""
)
