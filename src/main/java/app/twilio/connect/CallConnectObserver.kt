/*
 * Handles call-request results for the emergency call screen. When a bean's errorMessage contains
 * "requestSuccess", it requests audio focus, switches the audio into communication mode and starts
 * Bluetooth headset tracking where allowed. It then reads codec and subscription choices from the
 * default shared preferences and connects to the Twilio Video room named by roomid, using the
 * bean's access token. All of this is stored on the fragment's ecallManager, and an
 * AudioRoomListener built on that manager receives the room's events. A "requestFail" result only
 * clears isCallActive, and errorMessage is emptied after every non-null delivery.
 */
package app.twilio.connect

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Process
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.twilio.calldata.audio.AudioRoomListener
import app.twilio.calldata.audio.EcallAudioManager as AudioRouteManager
import com.evderel.dvr.dvrcompanionapp.data.bean.CallBean
import com.evderel.dvr.dvrcompanionapp.ui.twilio.ecall.BluetoothManager
import com.evderel.dvr.dvrcompanionapp.ui.twilio.view.EcallFragment
import com.twilio.video.AudioCodec
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.G722Codec
import com.twilio.video.IsacCodec
import com.twilio.video.LocalAudioTrack
import com.twilio.video.OpusCodec
import com.twilio.video.PcmaCodec
import com.twilio.video.PcmuCodec
import com.twilio.video.Video

class CallConnectObserver(private val fragment: EcallFragment) :
    Observer<CallBean?> {
    /**
     * Both markers are matched with contains, not equality, so a message holding both strings
     * would run the connect branch and then clear isCallActive; a null bean is ignored.
     */
    override fun onChanged(bean: CallBean?) {
        if (bean == null) return
        val errorMessage = bean.errorMessage.orEmpty()
        if (errorMessage.contains("requestSuccess")) {
            // These three non-null assertions run before any audio change, so a success result
            // missing the manager, token or room id throws without touching the audio state.
            val manager = fragment.ecallManager!!
            val accessToken = bean.accessToken!!
            val roomid = bean.roomid!!

            // Set up audio routing for the call
            manager.audioRouteManager = AudioRouteManager(manager.context, true, true)
            manager.audioRouteManager!!.requestAudioFocus(manager.audioFocusListener)
            val audioRoute = manager.audioRouteManager!!
            // Setup runs only when the router is not already RUNNING. The mode, speakerphone and
            // mute values are saved before the mode switch, so they hold the settings from before
            // the call, and a second success result cannot overwrite them.
            if (audioRoute.state != AudioRouteManager.AudioState.RUNNING) {
                audioRoute.state = AudioRouteManager.AudioState.RUNNING
                audioRoute.savedAudioMode = audioRoute.audioManager!!.mode
                audioRoute.savedSpeakerphoneOn = audioRoute.audioManager!!.isSpeakerphoneOn
                audioRoute.savedMicrophoneMute = audioRoute.audioManager!!.isMicrophoneMute
                audioRoute.audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
                // The mute flag is the inverse of microphoneEnabled, and it is written only when
                // it differs from the current value.
                val mute = !audioRoute.microphoneEnabled
                if (audioRoute.audioManager!!.isMicrophoneMute != mute) {
                    audioRoute.audioManager!!.isMicrophoneMute = mute
                }
                // Selections and the device list are emptied here and rebuilt by
                // updateAudioDeviceState at the end of this block.
                audioRoute.selectedDevice = AudioRouteManager.AudioDevice.NONE
                audioRoute.userSelectedDevice = AudioRouteManager.AudioDevice.NONE
                audioRoute.availableDevices.clear()

                // Start the Bluetooth headset handling
                val bluetoothManager = audioRoute.bluetoothManager!!
                val btContext = bluetoothManager.context
                // Bluetooth setup happens only when this process holds the BLUETOOTH permission
                // and the Bluetooth helper is still UNINITIALIZED; otherwise it is skipped and the
                // device list is built without it.
                if (btContext!!.checkPermission(
                        "android.permission.BLUETOOTH",
                        Process.myPid(),
                        Process.myUid()
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                } else if (bluetoothManager.state == BluetoothManager.State.UNINITIALIZED) {
                    bluetoothManager.headset = null
                    bluetoothManager.device = null
                    bluetoothManager.scoAttempts = 0
                    bluetoothManager.adapter = BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothManager.adapter != null) {
                        if (bluetoothManager.audioManager!!.isBluetoothScoAvailableOffCall) {
                            val adapter = bluetoothManager.adapter!!
                            adapter.isEnabled
                            adapter.state
                            adapter.name
                            adapter.address
                            val bondedDevices = adapter.bondedDevices
                            if (!bondedDevices.isEmpty()) {
                                for (device in bondedDevices) {
                                    device.name
                                    device.address
                                }
                            }
                            val filter = IntentFilter()
                            filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
                            filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")
                            // The receiver is registered before the profile proxy is requested, so
                            // headset connection and audio broadcasts are caught from this point
                            // on.
                            bluetoothManager.context!!.registerReceiver(bluetoothManager.receiver, filter)
                            bluetoothManager.adapter!!.getProfileConnectionState(BluetoothProfile.HEADSET)
                            // State becomes HEADSET_UNAVAILABLE here; the headset proxy arrives
                            // later through profileListener, since getProfileProxy answers
                            // asynchronously.
                            bluetoothManager.state = BluetoothManager.State.HEADSET_UNAVAILABLE
                            val proxyContext = bluetoothManager.context
                            val profileListener = bluetoothManager.profileListener
                            bluetoothManager.adapter!!.getProfileProxy(
                                proxyContext,
                                profileListener,
                                BluetoothProfile.HEADSET
                            )
                        }
                    }
                }
                audioRoute.updateAudioDeviceState()
            }

            // Preferred audio codec from the settings
            val codecName = PreferenceManager.getDefaultSharedPreferences(manager.context)
                .getString(manager.audioCodecKey, manager.audioCodecDefault)
            // Names are matched case-sensitively, so "OPUS" or a missing value falls to the else
            // branch; both end in OpusCodec.
            val codec: AudioCodec = when (codecName) {
                "G722" -> G722Codec()
                "PCMA" -> PcmaCodec()
                "PCMU" -> PcmuCodec()
                "isac" -> IsacCodec()
                "opus" -> OpusCodec()
                else -> OpusCodec()
            }
            manager.mAudioCodec = codec
            manager.enableAutomaticSubscription = PreferenceManager.getDefaultSharedPreferences(manager.context)
                .getBoolean(manager.autoSubscribeKey, manager.autoSubscribeDefault)
            manager.mEncodingParameters = EncodingParameters(0, 0)

            // With an empty token or room id the audio setup above stays in place, no room is
            // joined and isCallActive remains true.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(roomid)) {
                manager.localAudioTrack = LocalAudioTrack.create(manager.context, true, manager.audioTrackName)!!
                manager.enableAudio(true)
                val builder = ConnectOptions.Builder(accessToken).roomName(roomid)
                manager.localAudioTrack?.let { builder.audioTracks(listOf(it)) }
                builder.preferAudioCodecs(listOf(manager.mAudioCodec))
                builder.encodingParameters(manager.mEncodingParameters)
                builder.enableAutomaticSubscription(manager.enableAutomaticSubscription)
                // The returned room is kept on the manager; connection results arrive through
                // AudioRoomListener.
                manager.room = Video.connect(manager.context, builder.build(), AudioRoomListener(manager))
            }
        }
        // Clearing the flag lets the next button tap start a new request instead of releasing a
        // call.
        if (errorMessage.contains("requestFail")) {
            fragment.isCallActive = false
        }
        // Emptying the message makes a redelivered bean match neither branch.
        bean.errorMessage = ""
    }
}
