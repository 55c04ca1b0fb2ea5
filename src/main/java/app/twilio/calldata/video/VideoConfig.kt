package app.twilio.calldata.video

import android.content.Context
import com.twilio.video.EncodingParameters
import com.twilio.video.LocalDataTrack
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.Room
import com.twilio.video.VideoCodec
import com.twilio.video.VideoView

class VideoConfig(val context: Context) {
    /**
     * Must be assigned before its first read, otherwise access throws.
     */
    lateinit var videoCodec: VideoCodec
    var enabled = false
    var encodingParameters: EncodingParameters? = null
    var room: Room? =null
    var localDataTrack: LocalDataTrack? = null
    var remoteVideoTrack: RemoteVideoTrack? = null
    var videoView: VideoView? = null
        private set
    // Shows or hides the video view; called when the remote track is subscribed.
    var onVideoShown: ((Boolean) -> Unit)? = null
    /**
     * Each key below is followed by its default value.
     */
    val videoCodecKey = "video_codec"
    val videoCodecDefault = "VP8"
    val autoSubscribeKey = "enable_automatic_subscription"
    val autoSubscribeDefault = true
    var enableAutomaticSubscription = autoSubscribeDefault
    val vp8SimulcastKey = "vp8_simulcast"
    val maxAudioBitrateKey = "sender_max_audio_bitrate"
    val maxAudioBitrateDefault = "0"
    val maxVideoBitrateKey = "sender_max_video_bitrate"
    val maxVideoBitrateDefault = "2000"

    fun setVideoView(view: VideoView) {
        videoView = view
    }

    /**
     * Ends the live view: stops drawing the remote video, leaves the room and releases the data track. A second
     * call does nothing.
     */
    fun onStop() {
        videoView?.let { remoteVideoTrack?.removeSink(it) }
        remoteVideoTrack = null
        room?.disconnect()
        room = null
        localDataTrack?.release()
        localDataTrack = null
    }
}
