/*
 * Stand-in for the Twilio Video SDK (com.twilio:video-android, not on Maven Central): the classes and members the
 * app's eCall and live view call, so they run on this machine. Video.connect checks the room name and access token
 * and reports the room connected (or the failure) on the caller's looper; a room holds the remote participants that
 * join it (connectParticipant, standing in for the dashcam's side), whose published video tracks the app's
 * participant listener is handed subscribed; disconnect reports the room disconnected. No media, no network.
 */
package com.twilio.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

object Video {
    @JvmStatic
    fun connect(context: Context, options: ConnectOptions, listener: Room.Listener): Room {
        val room = Room(options.roomName, listener, Handler(Looper.myLooper() ?: context.mainLooper))
        room.handler.post {
            if (options.roomName.isEmpty() || options.accessToken.isEmpty()) {
                room.state = Room.State.DISCONNECTED
                listener.onConnectFailure(room, TwilioException(53000, "A room name and an access token are required"))
            } else {
                room.state = Room.State.CONNECTED
                listener.onConnected(room)
            }
        }
        return room
    }
}

class ConnectOptions private constructor(val accessToken: String, val roomName: String) {
    /** Tracks, codecs, bitrates and subscription are media settings: taken and left unused (no media here). */
    class Builder(private val accessToken: String) {
        private var roomName = ""

        fun roomName(name: String) = apply { roomName = name }
        fun audioTracks(tracks: List<LocalAudioTrack>) = this
        fun dataTracks(tracks: List<LocalDataTrack>) = this
        fun preferAudioCodecs(codecs: List<AudioCodec>) = this
        fun preferVideoCodecs(codecs: List<VideoCodec>) = this
        fun encodingParameters(parameters: EncodingParameters) = this
        fun enableAutomaticSubscription(enable: Boolean) = this
        fun build() = ConnectOptions(accessToken, roomName)
    }
}

class Room internal constructor(val name: String, private val listener: Listener, internal val handler: Handler) {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED }

    var state = State.CONNECTING
        internal set
    val remoteParticipants = mutableListOf<RemoteParticipant>()

    interface Listener {
        fun onConnected(room: Room)
        fun onConnectFailure(room: Room, twilioException: TwilioException)
        fun onDisconnected(room: Room, twilioException: TwilioException?)
        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) return
        state = State.DISCONNECTED
        handler.post { listener.onDisconnected(this, null) }
    }

    /** The other side joins the connected room (the stand-in's remote end). */
    fun connectParticipant(): RemoteParticipant {
        check(state == State.CONNECTED) { "room $name is not connected" }
        return RemoteParticipant(handler).also {
            remoteParticipants.add(it)
            handler.post { listener.onParticipantConnected(this, it) }
        }
    }
}

class RemoteParticipant internal constructor(private val handler: Handler) {
    private var listener: Listener? = null
    val remoteVideoTracks = mutableListOf<RemoteVideoTrack>()

    interface Listener {
        fun onVideoTrackSubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrack: RemoteVideoTrack)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** The participant publishes a video track; its listener gets it subscribed (the stand-in's remote end). */
    fun publishVideoTrack(): RemoteVideoTrack = RemoteVideoTrack().also {
        remoteVideoTracks.add(it)
        handler.post { listener?.onVideoTrackSubscribed(this, it) }
    }
}

class RemoteVideoTrack internal constructor() {
    val sinks = mutableSetOf<VideoView>()

    /**
     * The view is only recorded in sinks and never receives a frame, whereas in the Twilio SDK a
     * remote video track renders its decoded frames to every sink added to it.
     */
    fun addSink(sink: VideoView) {
        sinks.add(sink)
    }

    fun removeSink(sink: VideoView) {
        sinks.remove(sink)
    }
}

class TwilioException(val code: Int, message: String) : Exception(message)

class LocalAudioTrack private constructor(isEnabled: Boolean) {
    var isEnabled = isEnabled
        private set
    var isReleased = false
        private set

    fun enable(enabled: Boolean) {
        isEnabled = enabled
    }

    fun release() {
        isReleased = true
    }

    companion object {
        /**
         * The context and name are ignored and a track is always returned, never null. The track
         * only holds its enabled and released flags and captures no sound, whereas the Twilio
         * SDK's LocalAudioTrack records audio from the device's microphone.
         */
        @JvmStatic
        fun create(context: Context, enabled: Boolean, name: String): LocalAudioTrack? = LocalAudioTrack(enabled)
    }
}

class LocalDataTrack private constructor() {
    var isReleased = false
        private set

    fun release() {
        isReleased = true
    }

    companion object {
        @JvmStatic
        fun create(context: Context): LocalDataTrack? = LocalDataTrack()
    }
}

class EncodingParameters(maxAudioBitrate: Int, maxVideoBitrate: Int)

abstract class AudioCodec
class G722Codec : AudioCodec()
class PcmaCodec : AudioCodec()
class PcmuCodec : AudioCodec()
class IsacCodec : AudioCodec()
class OpusCodec : AudioCodec()

abstract class VideoCodec
class Vp8Codec @JvmOverloads constructor(simulcast: Boolean = false) : VideoCodec()
class Vp9Codec : VideoCodec()
class H264Codec : VideoCodec()

/** Where a remote video track is drawn (a plain view here: no frames). */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
