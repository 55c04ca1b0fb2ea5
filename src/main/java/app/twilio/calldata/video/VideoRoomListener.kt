package app.twilio.calldata.video

import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.Room
import com.twilio.video.TwilioException

/**
 * Draws the remote participant's video in the config's video view once its track is subscribed; a room that
 * fails or ends stops the live view.
 */
class VideoRoomListener(private val videoConfig: VideoConfig) :
        Room.Listener, RemoteParticipant.Listener {

    override fun onConnected(room: Room) = room.remoteParticipants.forEach { it.setListener(this) }

    override fun onConnectFailure(room: Room, twilioException: TwilioException) = videoConfig.onStop()

    override fun onDisconnected(room: Room, twilioException: TwilioException?) = videoConfig.onStop()

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) =
        remoteParticipant.setListener(this)

    override fun onVideoTrackSubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrack: RemoteVideoTrack) {
        videoConfig.remoteVideoTrack = remoteVideoTrack
        remoteVideoTrack.addSink(videoConfig.videoView!!)
        videoConfig.onVideoShown?.invoke(true)
    }
}
