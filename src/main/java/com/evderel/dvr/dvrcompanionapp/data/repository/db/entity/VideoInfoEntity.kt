/*
 * Plain data holder for one device video: names, file paths and download progress text.
 */
package com.evderel.dvr.dvrcompanionapp.data.repository.db.entity

data class VideoInfoEntity(

    val mVideoId: Int = 0,

    val mDeviceName: String,

    val mVideoName: String,

    var mVideoDownloadProgress: String,

    val mVideoFilePath: String,

    val mVideoPreviewPath: String,
)
