/*
 * Routes call audio between the speakerphone and a Bluetooth headset and requests or gives up
 * audio focus. updateAudioDeviceState reads the BluetoothManager state, rebuilds the set of
 * available devices, starts or stops SCO to match userSelectedDevice, then sets the speakerphone
 * for the device it settles on. stop acts only in the RUNNING state and puts back the saved mode,
 * speakerphone and microphone settings. Focus is handled by separate calls that take the caller's
 * listener.
 */
package app.twilio.calldata.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.evderel.dvr.dvrcompanionapp.ui.twilio.ecall.BluetoothManager

class EcallAudioManager(
        val context: Context,
        private var defaultToSpeaker: Boolean,
        private var useBluetooth: Boolean) {
    /**
     * NONE marks no user preference; updateAudioDeviceState treats it like BLUETOOTH when deciding
     * whether to start SCO.
     */
    enum class AudioDevice {
        SPEAKER_PHONE, BLUETOOTH, NONE
    }

    enum class AudioState {
        UNINITIALIZED,
        PREINITIALIZED,
        RUNNING
    }
    private val TAG = "EcallAudioManager"
    private var hasSpeakerphoneOverride = false
    private var hasFocusOverride = false

    /**
     * The device last routed to; updateAudioDeviceState sets the speakerphone again only when this
     * changes or the device set changes.
     */
    var selectedDevice: AudioDevice? = null
    /**
     * A null value starts no SCO but stops a connected or connecting one, because null is neither
     * NONE nor BLUETOOTH.
     */
    var userSelectedDevice: AudioDevice? = null
    private var audioFocusState = AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
    /**
     * After each update this holds SPEAKER_PHONE, plus BLUETOOTH while a headset is available or
     * SCO is connecting or connected.
     */
    var availableDevices = HashSet<AudioDevice>()
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    val bluetoothManager = BluetoothManager(context, this)
    var state = AudioState.UNINITIALIZED
    // The audio settings found when the call started, put back by stop().
    var savedAudioMode = AudioManager.MODE_INVALID
    var savedSpeakerphoneOn = false
    var savedMicrophoneMute = false
    val microphoneEnabled = true

    /**
     * Returns early when the speakerphone is already in the requested state, so the system setting
     * is not written again.
     */
    private fun setSpeakerphone(on: Boolean) {
        val wasOn = audioManager!!.isSpeakerphoneOn()
        if(wasOn == on) {
            return
        }

        audioManager!!.setSpeakerphoneOn(on)
    }

    fun abandonAudioFocus(listener: AudioManager.OnAudioFocusChangeListener?) {
        this.audioManager!!.abandonAudioFocus(listener)
    }

    /**
     * Ends the headset handling and puts back the audio mode, speakerphone and microphone saved when the call
     * started.
     */
    fun stop() {
        // After the first stop the state is UNINITIALIZED, so a second call returns here.
        if (state != AudioState.RUNNING) return
        bluetoothManager.stop()
        setSpeakerphone(savedSpeakerphoneOn)
        audioManager!!.isMicrophoneMute = savedMicrophoneMute
        audioManager.mode = savedAudioMode
        state = AudioState.UNINITIALIZED
    }

    fun updateAudioDeviceState() {
        // The headset is looked up again in these states before the set is rebuilt; getState() is
        // read again afterwards, so later checks see the state after updateDevice().
        when(this.bluetoothManager.getState()) {
            BluetoothManager.State.HEADSET_UNAVAILABLE -> {
                this.bluetoothManager.updateDevice()
            }
            BluetoothManager.State.SCO_DISCONNECTING -> {
                this.bluetoothManager.updateDevice()
            }
            BluetoothManager.State.HEADSET_AVAILABLE -> {
                this.bluetoothManager.updateDevice()
            }
            else -> {

            }
        }
        // The BLUETOOTH entry follows the state read after the refresh above.
        var newAudioDevices = HashSet<AudioDevice>()
        when(this.bluetoothManager.getState()) {
            BluetoothManager.State.SCO_CONNECTED -> {
                newAudioDevices.add(AudioDevice.BLUETOOTH)
            }
            BluetoothManager.State.SCO_CONNECTING -> {
                newAudioDevices.add(AudioDevice.BLUETOOTH)
            }
            BluetoothManager.State.HEADSET_AVAILABLE -> {
                newAudioDevices.add(AudioDevice.BLUETOOTH)
            }
            else -> {

            }
        }
        newAudioDevices.add(AudioDevice.SPEAKER_PHONE)
        // Example: a headset appears while SPEAKER_PHONE is selected; the set grows from
        // {SPEAKER_PHONE} to {SPEAKER_PHONE, BLUETOOTH}, so the routing below runs even though the
        // device may not change.
        var audioDeviceSetUpdated = this.availableDevices != newAudioDevices
        this.availableDevices = newAudioDevices
        // With the headset gone, a BLUETOOTH choice falls back to NONE, so SCO starts again by
        // itself once a headset returns.
        if (this.bluetoothManager.getState() == BluetoothManager.State.HEADSET_UNAVAILABLE && this.userSelectedDevice == AudioDevice.BLUETOOTH) {
            this.userSelectedDevice = AudioDevice.NONE
        }

        // SCO starts only when a headset is available but not yet on SCO, and the user chose NONE
        // or BLUETOOTH.
        val needBluetoothAudioStart = ((this.bluetoothManager.getState() == BluetoothManager.State.HEADSET_AVAILABLE) && (this.userSelectedDevice == AudioDevice.NONE || this.userSelectedDevice == AudioDevice.BLUETOOTH))
        val needBluetoothAudioStop = (this.bluetoothManager.getState() == BluetoothManager.State.SCO_CONNECTED || this.bluetoothManager.getState() == BluetoothManager.State.SCO_CONNECTING) && (this.userSelectedDevice != AudioDevice.NONE && this.userSelectedDevice != AudioDevice.BLUETOOTH)

        if (needBluetoothAudioStop) {
            this.bluetoothManager.stopSco()
            // The device is looked up again after stopping, so the getState read below sees the
            // state after the stop.
            this.bluetoothManager.updateDevice()
        }
        if (needBluetoothAudioStart && !needBluetoothAudioStop) {
            val scoStarted = this.bluetoothManager.startBluetooth()
            // A failed start drops BLUETOOTH and marks the set as changed, so the speakerphone is
            // set again below.
            if (!scoStarted) {
                this.availableDevices.remove(AudioDevice.BLUETOOTH)
                audioDeviceSetUpdated = true
            }
        }

        // Only SCO_CONNECTED counts as Bluetooth; a headset still connecting routes to
        // SPEAKER_PHONE until a later update sees it connected.
        val newAudioDevice = when(this.bluetoothManager.getState()) {
            BluetoothManager.State.SCO_CONNECTED -> {
                AudioDevice.BLUETOOTH
            }
            else -> {
                AudioDevice.SPEAKER_PHONE
            }

        }
        if (newAudioDevice != this.selectedDevice || audioDeviceSetUpdated) {
            when(newAudioDevice) {
                AudioDevice.SPEAKER_PHONE -> {
                    // The speaker turns on only when defaultToSpeaker is true; otherwise it is
                    // switched off.
                    this.setSpeakerphone(this.defaultToSpeaker)
                }
                AudioDevice.BLUETOOTH -> {
                    this.setSpeakerphone(false)
                }
                else -> {

                }
            }
            this.selectedDevice = newAudioDevice
        }
    }

    /**
     * Below API level O nothing is requested. The request asks for transient gain and accepts a
     * delayed grant, so focus changes reach the listener later; the result is not checked.
     */
    fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
                val audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(listener!!).build()
            audioManager!!.requestAudioFocus(audioFocusRequest)
        }
    }
}
