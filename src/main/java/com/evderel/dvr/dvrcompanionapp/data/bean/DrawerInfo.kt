/*
 * Holds a single non-null title string, with value equality from the data class.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

data class DrawerInfo(
    val title: String
)
