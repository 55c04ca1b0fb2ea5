package app.twilio.calldata.audio

import com.twilio.video.Room

/**
 * The controller argument is not kept as a property.
 */
class AudioRoomListener(localAudioController: LocalAudioController) :
    Room.Listener{

}
