/*
 * Handles call-request results for the live view screen. On "requestSuccess" it reads the video
 * codec, automatic subscription and bitrate limits from the default shared preferences, creates a
 * local data track and connects to the room named by roomid with the bean's access token. The
 * choices and the room are kept on the fragment's liveviewManager, with a VideoRoomListener for
 * room events. On "requestFail" it only clears isCallActive, and errorMessage is emptied after
 * every non-null delivery.
 */
package app.twilio.connect

import android.preference.PreferenceManager
import androidx.lifecycle.Observer
import app.twilio.calldata.video.VideoRoomListener
import com.evderel.dvr.dvrcompanionapp.data.bean.CallBean
import com.evderel.dvr.dvrcompanionapp.ui.twilio.view.LiveviewFragment
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.H264Codec
import com.twilio.video.LocalDataTrack
import com.twilio.video.Video
import com.twilio.video.VideoCodec
import com.twilio.video.Vp8Codec
import com.twilio.video.Vp9Codec

class LiveviewConnectObserver(
    private val fragment: LiveviewFragment
) : Observer<CallBean?> {
    override fun onChanged(bean: CallBean?) {
        if (bean == null) return
        val errorMessage = bean.errorMessage.orEmpty()
        if (errorMessage.contains("requestSuccess")) {
            val manager = fragment.liveviewManager!!
            val accessToken = bean.accessToken!!
            val roomid = bean.roomid!!

            // Preferred video codec from the settings
            val codecName = PreferenceManager.getDefaultSharedPreferences(manager.context)
                .getString(manager.videoCodecKey, manager.videoCodecDefault)
            // Only VP8 reads the simulcast preference, defaulting to false; an unknown or missing
            // name gives a VP8 codec built without that argument.
            val codec: VideoCodec = when (codecName) {
                "VP8" -> {
                    val simulcast = PreferenceManager.getDefaultSharedPreferences(manager.context)
                        .getBoolean(manager.vp8SimulcastKey, false)
                    Vp8Codec(simulcast)
                }
                "VP9" -> Vp9Codec()
                "H264" -> H264Codec()
                else -> Vp8Codec()
            }
            manager.videoCodec = codec
            manager.enableAutomaticSubscription = PreferenceManager.getDefaultSharedPreferences(manager.context)
                .getBoolean(manager.autoSubscribeKey, manager.autoSubscribeDefault)
            // Bitrates are stored as strings. A null value throws at the assertion and a
            // non-numeric one throws NumberFormatException at toInt, both before any connect.
            val maxAudioBitrate = PreferenceManager.getDefaultSharedPreferences(manager.context)
                .getString(manager.maxAudioBitrateKey, manager.maxAudioBitrateDefault)!!.toInt()
            val maxVideoBitrate = PreferenceManager.getDefaultSharedPreferences(manager.context)
                .getString(manager.maxVideoBitrateKey, manager.maxVideoBitrateDefault)!!.toInt()
            manager.encodingParameters = EncodingParameters(maxAudioBitrate, maxVideoBitrate)
            manager.localDataTrack = LocalDataTrack.create(manager.context)

            // Only the data track is added to the options, and unlike the call path there is no
            // check for an empty token or room id.
            val builder = ConnectOptions.Builder(accessToken).roomName(roomid)
            manager.localDataTrack?.let { builder.dataTracks(listOf(it)) }
            builder.preferVideoCodecs(listOf(manager.videoCodec))
            builder.encodingParameters(manager.encodingParameters!!)
            builder.enableAutomaticSubscription(manager.enableAutomaticSubscription)
            manager.room = Video.connect(manager.context, builder.build(), VideoRoomListener(manager))
        }
        if (errorMessage.contains("requestFail")) {
            fragment.isCallActive = false
        }
        bean.errorMessage = ""
    }
}
