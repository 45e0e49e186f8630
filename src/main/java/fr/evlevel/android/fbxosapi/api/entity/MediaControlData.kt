/*
 * Pairs a media Command with optional Args that supply its parameter. Each Args class wraps one
 * value and carries a fixed private type tag naming which kind it is: stream, seek position or
 * track id.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MediaControlData(val cmd: Command, val args: Args? = null) {

    /**
     * Marker interface with no members; args defaults to null for commands that take no parameter.
     */
    interface Args

    data class StreamArgs(val stream: Stream) : Args {

        /**
         * The tag is read by no shown code; it only matters to a serializer that reflects over
         * private fields.
         */
        private val type = "stream"

        data class Stream(val quality: String, val source: String)

    }

    data class SeekArgs(val seekPosition: Long) : Args {

        private val type = "seek_position"

    }

    data class TrackArgs(val trackId: Long) : Args {

        private val type = "track_id"

    }

    /**
     * Lower snake case constants make name() return strings such as play_pause exactly as written.
     */
    enum class Command {
        play,
        pause,
        play_pause,
        stop,
        next,
        prev,
        seek_forward,
        seek_backward,
        seek_to,
        repeat_all,
        repeat_one,
        repeat_off,
        repeat_toggle,
        shuffle_on,
        shuffle_off,
        shuffle_toggle,
        record,
        record_stop,
        select_audio_track,
        select_srt_track,
        select_stream

    }

}
