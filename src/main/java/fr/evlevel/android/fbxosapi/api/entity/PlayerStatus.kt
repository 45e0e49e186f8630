/*
 * Models a media player's status as decoded from JSON with Gson: a power state, an optional
 * foreground app and an optional player. ForegroundApp has its own deserializer. It reads the
 * package name first and uses it to pick the type of the app's context: TvContext for one package
 * and PlayerContext for any other. The context is stored as Any?, and the computed player property
 * casts it back to reach the nested playback details. Most enum constants are written in the same
 * case as the JSON strings because Gson matches enum values by constant name.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.JsonTreeReader
import fr.evlevel.android.fbxosapi.core.parsing.ArrayListDeserializer
import java.lang.reflect.Type

data class PlayerStatus(
    val powerState: PowerState,
    val foregroundApp: ForegroundApp?,
    val player: Player?
) {
    /**
     * Gson matches these constants by name, so the JSON must send "running" or "standby". Any
     * other string gives null here, even though the Kotlin type is non-null.
     */
    enum class PowerState {
        running,
        standby,
    }

    /**
     * context holds whatever Deserializer built: a TvContext, a PlayerContext or null.
     */
    data class ForegroundApp(
        val packageId: Int,
        val curUrl: String?,
        val context: Any?,
        @SerializedName("package") val _package: String
    ) {

        /**
         * Both context types carry a PlayerContext.Player, so smart casts return it from either
         * one. A null context, or any other object, gives null.
         */
        val player: PlayerContext.Player?
            get() = when {
                context is PlayerContext -> context.player
                context is TvContext -> context.player
                else -> null
            }

        /**
         * Reads "package" before anything else because the choice of context type depends on it. A
         * missing or JSON-null "package" makes the call throw before any context is parsed.
         */
        class Deserializer : JsonDeserializer<ForegroundApp> {
            override fun deserialize(
                jsonElement: JsonElement,
                type: Type,
                jsonDeserializationContext: JsonDeserializationContext
            ): ForegroundApp {
                val pkg = jsonElement.asJsonObject["package"].asString
                // A separate Gson parses the context, so the outer deserialization context and its
                // adapters are not used for it. It maps snake_case keys such as cur_pos onto these
                // fields, as the library's own Gson does.
                val gson = GsonBuilder().apply {
                    serializeNulls() // Serialize null values
                    setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    registerTypeAdapter(List::class.java, ArrayListDeserializer())
                }.create()
                // The context layout depends on the foreground package
                val context = jsonElement.asJsonObject.get("context")?.let {
                    if (pkg == "fr.evlevel.tv") {
                        // JsonTreeReader lets Gson read straight from the element that is already
                        // parsed, so the context is not turned back into text.
                        gson.fromJson<TvContext>(JsonTreeReader(it), TvContext::class.java)
                    } else {
                        gson.fromJson<PlayerContext>(JsonTreeReader(it), PlayerContext::class.java)
                    }
                }
                // "package_id" must be present and non-null, or this throws. A missing or null
                // "cur_url" gives a null curUrl.
                return ForegroundApp(
                    packageId = jsonElement.asJsonObject["package_id"].asInt,
                    curUrl = jsonElement.asJsonObject["cur_url"]?.takeUnless { it.isJsonNull }?.asString,
                    context = context,
                    _package = pkg
                )
            }

        }

        /**
         * Used for every package except the TV one. Its player may be null, unlike
         * TvContext.player.
         */
        data class PlayerContext(
            val player: Player?,
        ) {
            /**
             * Gson fills these fields reflectively and does not enforce Kotlin nullability. A key
             * that is missing leaves a number at 0 and an object at null. The naming policy maps
             * audioList to "audio_list" and subtitleIndex to "subtitle_index".
             */
            data class Player(
                val source: String,
                val playbackState: PlaybackState,
                val livePos: Long,
                val minPos: Long,
                val maxPos: Long,
                val curPos: Long,
                val position: Long,
                val duration: Int,
                val mediaState: MediaState,
                val subtitleIndex: Int,
                val audioIndex: Int,
                val videoIndex: Int,
                val metadata: Metadata,
                val audioList: List<AudioTrack>,
                val videoList: List<VideoTrack>,
                val subtitleList: List<SubtitleTrack>
            ) {
                /**
                 * Only "ready" is known. Any other media state gives null.
                 */
                enum class MediaState { ready }
                /**
                 * Only "play" and "pause" are known. Other playback states give null.
                 */
                enum class PlaybackState { play, pause }
                /**
                 * Under the underscore policy, musicbrainzDiscId is read from
                 * "musicbrainz_disc_id" and albumArtist from "album_artist".
                 */
                data class Metadata(
                    val musicbrainzDiscId: String,
                    val discId: String,
                    val date: Long,
                    val genre: String,
                    val composer: String,
                    val albumArtist: String,
                    val url: String,
                    val container: String,
                    val discNumber: Int,
                    val copyright: String,
                    val author: String,
                    val artist: String,
                    val trackTotal: Int,
                    val discTotal: Int,
                    val trackNumber: Int,
                    val title: String,
                    val album: String,
                    val bpm: Int,
                    val compilation: Boolean,
                    val comment: String,
                    val performer: String,
                )

                data class AudioTrack(
                    val pid: Int,
                    val uid: Long,
                    val samplerate: Int,
                    val channelCount: Int,
                    val bitrate: Int,
                    val codec: String,
                    val codecId: String,
                    val language: String,
                    val metadataId: String
                )

                data class VideoTrack(
                    val bitrate: Int,
                    val codec: String,
                    val pid: Int,
                    val height: Int,
                    val framerate: Framerate,
                    val uid: Int,
                    val width: Int
                ) {
                    // The frame rate is the fraction num/den. For example, num 30000 and den 1001
                    // give about 29.97 frames per second.
                    data class Framerate(
                        val den: Int,
                        val num: Int
                    )
                }

                /**
                 * Here pid and uid are strings, while AudioTrack and VideoTrack read them as
                 * numbers, so the JSON types must match each declaration.
                 */
                data class SubtitleTrack(
                    val codec: String,
                    val pid: String,
                    val uid: String,
                    val language: String,
                    val type: Type,
                ) {
                    /**
                     * Inside SubtitleTrack, the name Type refers to this enum and not to
                     * java.lang.reflect.Type. The naming policy does not apply to enum values, so
                     * the JSON must carry "Normal" or "HearingImpaired" exactly.
                     */
                    enum class Type {
                        Normal,
                        HearingImpaired
                    }
                }
            }
        }

        /**
         * Built only when the package is the TV one. Here player is declared non-null, so
         * ForegroundApp.player can still return a player even when the context has one.
         */
        data class TvContext(
            val player: PlayerContext.Player,
            val channel: Channel
        ) {
            /**
             * Under the naming policy, isTimeShifting is read from "is_time_shifting" and
             * channelUuid from "channel_uuid".
             */
            data class Channel(
                val isTimeShifting: Boolean,
                val videoIsVisible: Boolean,
                val bouquetName: String,
                val channelName: String,
                val bouquetId: Long,
                val channelType: ChannelType,
                val channelUuid: String,
                val bouquetType: BouquetType,
                val channelNumber: Int,
                val channelSubNumber: Int,
                val currentServiceIndex: Int,
                val services: List<Service>
            ) {
                /**
                 * Only "regular" is known. Any other channel type gives null.
                 */
                enum class ChannelType { regular }
                /**
                 * Only "adsl" is known. Any other bouquet type gives null.
                 */
                enum class BouquetType { adsl }
                data class Service(
                    val qualityName: String,
                    val qualityLabel: String,
                    val name: String,
                    val sortInfo: Int,
                    val id: Long,
                    val url: String,
                    val typeName: String,
                    val typeLabel: String
                )
            }
        }
    }

    /**
     * This player sits at the top level of the status, next to powerState. It is a different type
     * from the PlayerContext.Player that ForegroundApp.player returns.
     */
    data class Player(
        val capabilities: Capabilities,
        val name: String,
        val lastActivity: Long
    ) {
        /**
         * Holds one Boolean per control, telling which commands the player reports it can accept.
         */
        data class Capabilities(
            val play: Boolean,
            val pause: Boolean,
            val stop: Boolean,
            val next: Boolean,
            val prev: Boolean,
            val seekForward: Boolean,
            val seekBackward: Boolean,
            val seekTo: Boolean,
            val recordStop: Boolean,
            val record: Boolean,
            val repeatAll: Boolean,
            val repeatOne: Boolean,
            val shuffle: Boolean
        )
    }
}
