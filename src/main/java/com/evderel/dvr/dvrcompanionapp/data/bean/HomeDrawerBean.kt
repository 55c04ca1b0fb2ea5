/*
 * Holds a name, an Int image reference and an optional value string.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

data class HomeDrawerBean(
    val name: String,
    val localImagePath: Int,
    val value: String? = ""
)
