package app.twilio.calldata.audio

import android.content.Context
import android.media.AudioManager
import com.twilio.video.AudioCodec
import com.twilio.video.EncodingParameters
import com.twilio.video.LocalAudioTrack
import com.twilio.video.Room

class LocalAudioController(val context: Context) {
    var audioRouteManager : EcallAudioManager? = null
    lateinit var mAudioCodec: AudioCodec
    var localAudioTrack: LocalAudioTrack? = null
    lateinit var mEncodingParameters: EncodingParameters
    var room: Room? = null
    private var audioEnabled = false
    val audioTrackName = "mic"
    val audioCodecKey = "audio_codec"
    val audioCodecDefault = "opus"
    val autoSubscribeKey = "enable_automatic_subscription"
    val autoSubscribeDefault = true
    var enableAutomaticSubscription = autoSubscribeDefault

    /**
     * Does nothing until a local audio track exists.
     */
    fun enableAudio(enabled: Boolean) {
        localAudioTrack?.enable(enabled)
    }

    /**
     * Hangs up: leaves the room, releases the microphone and gives back the audio routing and focus. A second call
     * does nothing.
     */
    fun onStop() {
        room?.disconnect()
        room = null
        localAudioTrack?.release()
        localAudioTrack = null
        audioRouteManager?.run {
            abandonAudioFocus(audioFocusListener)
            stop()
        }
        audioRouteManager = null
    }

    /**
     * Only a permanent loss acts, by abandoning focus. Gain and transient loss are ignored.
     * audioRouteManager must be set first.
     */
    val audioFocusListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

            }
            else if (focusChange== AudioManager.AUDIOFOCUS_LOSS) {
                audioRouteManager!!.abandonAudioFocus(this)
            }
            else if (focusChange== AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

            }
        }
    }
}
