package app.twilio.calldata.video

import com.twilio.video.Room

/**
 * The videoConfig argument is not kept as a property.
 */
class VideoRoomListener(videoConfig: VideoConfig) :
        Room.Listener {

}
