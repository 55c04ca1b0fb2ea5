/*
 * Plays one video passed in the launching intent under ITEM_VIDEO. Setup asks the activity-scoped
 * view model to resolve the item. The player is set up only when playLive emits, and the second
 * value of that pair, as a string, is played through JZMediaPlayer. Pause and resume are passed on
 * to the player library, and players are released on destroy.
 */
package com.evderel.dvr.dvrcompanionapp.ui.device

import app.device.detail.handlers.FileListViewModel
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import com.evderel.dvr.dvrcompanionapp.util.player.JZMediaPlayer
import app.ext.clickDelay
import app.ui.binding.VideoPlayerBinding

class VideoPlayActivity : BaseViewBindingActivity<FileListViewModel, VideoPlayerBinding>() {
    companion object {
        const val ITEM_VIDEO = "ITEM_VIDEO"
    }

    /**
     * Null if the extra is absent, and that null is still handed to requestPlay.
     */
    private val getVideoItem by lazy {
        intent.getParcelableExtra<VideoImageListBean>(ITEM_VIDEO)
    }

    override fun getViewBinding(): VideoPlayerBinding =
        VideoPlayerBinding.inflate(layoutInflater)

    override fun initViewModel(): FileListViewModel =
        getActivityScopeViewModel(FileListViewModel::class.java)

    override fun initData() {
        super.initData()
        mViewModel.requestPlay(getVideoItem)
        binding.apply {
            backButton.clickDelay {
                finish()
            }
            titleText.text = getVideoItem?.tile?.substringBeforeLast(".")
            titleText.clickDelay {
                finish()
            }
        }

    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.playLive.observe(this){
            binding.apply {
                // Any player already running is stopped before each new emission starts this
                // source.
                Jzvd.releaseAllVideos()
                player.setUp(
                    it.second.toString(),
                    "",
                    JzvdStd.SCREEN_NORMAL,
                    JZMediaPlayer::class.java)
                player.startVideo()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Failures while releasing during teardown are caught and ignored, so destruction still
        // finishes.
        try {
            Jzvd.releaseAllVideos()
        }catch (e : Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }
}
