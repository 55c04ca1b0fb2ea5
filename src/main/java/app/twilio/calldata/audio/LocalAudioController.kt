package app.twilio.calldata.audio

import android.content.Context
import android.media.AudioManager
import com.twilio.video.AudioCodec
import com.twilio.video.EncodingParameters
import com.twilio.video.LocalAudioTrack
import com.twilio.video.Room

class LocalAudioController(val context: Context) {
    private var ecallAudioManager : EcallAudioManager? = null
    private var audioCodec: AudioCodec? = null
    private var localAudioTrack: LocalAudioTrack? = null
    private var encodingParameters: EncodingParameters? = null
    private var room: Room? = null
    private var audioEnabled = false
    private val micTrackName = "mic"
    private val audioCodecKey = "audio_codec"
    private val defaultCodec = "opus"
    private val automaticSubscriptionKey = "enable_automatic_subscription"
    private val automaticSubscription = true

    /**
     * Does nothing until a local audio track exists. The check and the native call run under the
     * track's lock, so they happen together.
     */
    fun enableAudio(isMuted: Boolean) {
        localAudioTrack?.let {
            synchronized(it) {
                if (!it.a()) {
                    it.nativeEnable(0L, isMuted)
                } else {
                    LocalAudioTrack.a
                        .b("Cannot enable a local audio track that has been removed")
                }
            }
        }
    }

    /**
     * Only a permanent loss acts, by abandoning focus. Gain and transient loss are ignored.
     * ecallAudioManager must be set first.
     */
    private val focusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

            }
            else if (focusChange== AudioManager.AUDIOFOCUS_LOSS) {
                ecallAudioManager!!.abandonAudioFocus(this)
            }
            else if (focusChange== AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

            }
        }
    }
}
