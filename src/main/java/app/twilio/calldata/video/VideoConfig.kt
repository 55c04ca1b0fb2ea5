package app.twilio.calldata.video

import android.content.Context
import com.twilio.video.EncodingParameters
import com.twilio.video.LocalDataTrack
import com.twilio.video.Room
import com.twilio.video.VideoCodec

class VideoConfig(val context: Context) {
    /**
     * Must be assigned before its first read, otherwise access throws.
     */
    lateinit var videoCodec: VideoCodec
    var enabled = false
    var encodingParameters: EncodingParameters? = null
    var room: Room? =null
    var localDataTrack: LocalDataTrack? = null
    /**
     * Each key below is followed by its default value.
     */
    val codecKey = "video_codec"
    val videoCodecName = "VP8"
    val automaticSubscriptionKey = "enable_automatic_subscription"
    val automaticSubscription = true
    val simulcastKey = "vp8_simulcast"
    val maxAudioBitrateKey = "sender_max_audio_bitrate"
    val defaultAudioBitrate = "0"
    val maxVideoBitrateKey = "sender_max_video_bitrate"
    val defaultVideoBitrate = "2000"
}
