/*
 * Adapts android.media.MediaPlayer to jzvd's JZMediaInterface. prepare starts a fresh handler
 * thread and builds the player there, and every player callback is posted back to the main thread
 * as a call on the Jzvd view. Apart from setSurface and the getters, commands are posted to the
 * same thread, so they run in order after the player is built. The shared SAVED_SURFACE decides
 * whether a new surface starts preparing or reattaches to a running one, and release clears it.
 */
package com.evderel.dvr.dvrcompanionapp.util.player

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd

/**
 * jzvd's media engine for the player screen, played by android.media.MediaPlayer. The player is
 * driven on its own thread (mMediaHandler); its events go back to the Jzvd view on the main thread.
 * Preparing starts when the view's surface is ready.
 */
class JZMediaPlayer(jzvd: Jzvd) : JZMediaInterface(jzvd) {
    private var player: MediaPlayer? = null

    private fun onMain(action: Jzvd.() -> Unit) {
        // Uses the main-looper handler set in prepare; if handler is still null, the event is
        // dropped.
        handler?.post { jzvd.action() }
    }

    override fun prepare() {
        mMediaHandlerThread = HandlerThread("JZMediaPlayer").apply { start() }
        mMediaHandler = Handler(mMediaHandlerThread.looper)
        handler = Handler(Looper.getMainLooper())
        // Read on the calling thread before posting, so the player is built with the source
        // current at this call.
        val source = jzvd.jzDataSource
        mMediaHandler.post {
            try {
                player = MediaPlayer().apply {
                    isLooping = source.looping
                    setOnPreparedListener { onMain { onPrepared() } }
                    setOnCompletionListener { onMain { onCompletion() } }
                    setOnBufferingUpdateListener { _, percent -> onMain { setBufferProgress(percent) } }
                    setOnSeekCompleteListener { onMain { onSeekComplete() } }
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    setOnErrorListener { _, what, extra -> onMain { onError(what, extra) }; true }
                    setOnInfoListener { _, what, extra -> onMain { onInfo(what, extra) }; false }
                    setOnVideoSizeChangedListener { _, width, height -> onMain { onVideoSizeChanged(width, height) } }
                    setDataSource(jzvd.context, Uri.parse(source.currentUrl.toString()), source.headerMap)
                    // The surface saved by onSurfaceTextureAvailable just before it called
                    // prepare, so video goes to the view from the first frame.
                    SAVED_SURFACE?.let { setSurface(Surface(it)) }
                    prepareAsync()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failing data source or setup is reported to the view as MEDIA_ERROR_UNKNOWN
                // instead of escaping the posted task.
                onMain { onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0) }
            }
        }
    }

    override fun start() {
        mMediaHandler?.post { player?.start() }
    }

    override fun pause() {
        mMediaHandler?.post { player?.pause() }
    }

    /**
     * Reads the player on the calling thread; false while no player exists.
     */
    override fun isPlaying(): Boolean = player?.isPlaying == true

    override fun seekTo(time: Long) {
        mMediaHandler?.post { player?.seekTo(time.toInt()) }
    }

    /** Frees the player and its thread; the Jzvd view calls this on reset and releaseAllVideos. */
    override fun release() {
        // Both are captured before player is cleared, so the posted task frees this player and
        // thread even if prepare replaces the fields meanwhile; quit comes after release, so the
        // release still runs on that thread.
        val old = player
        val thread = mMediaHandlerThread
        player = null
        mMediaHandler?.post {
            old?.release()
            thread?.quit()
        }
        // Cleared so the next available surface starts a new prepare.
        SAVED_SURFACE = null
    }

    override fun getCurrentPosition(): Long = player?.currentPosition?.toLong() ?: 0

    override fun getDuration(): Long = player?.duration?.toLong() ?: 0

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mMediaHandler?.post { player?.setVolume(leftVolume, rightVolume) }
    }

    override fun setSpeed(speed: Float) {
        // Reads the current params and changes only the speed, keeping the other playback
        // settings.
        mMediaHandler?.post { player?.run { playbackParams = playbackParams.setSpeed(speed) } }
    }

    override fun setSurface(surface: Surface?) {
        // Not posted: runs on the caller's thread and does nothing before the player exists.
        player?.setSurface(surface)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The first surface starts preparing; a later one (the view moved to full screen) shows
        // the frames already being drawn.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface
            prepare()
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning false keeps the SurfaceTexture alive after the view lets it go, so it can be set
     * back on the texture view later.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
