/*
 * Passes Twilio room events to a LocalAudioController; only a failed connection or a disconnection
 * acts, and both call its onStop.
 */
package app.twilio.calldata.audio

import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException

/**
 * A room that fails or ends stops the call's audio.
 */
class AudioRoomListener(private val localAudioController: LocalAudioController) :
    Room.Listener{

    /**
     * Connecting and new participants need no audio action, so these callbacks stay empty.
     */
    override fun onConnected(room: Room) {}

    override fun onConnectFailure(room: Room, twilioException: TwilioException) = localAudioController.onStop()

    override fun onDisconnected(room: Room, twilioException: TwilioException?) = localAudioController.onStop()

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {}
}
