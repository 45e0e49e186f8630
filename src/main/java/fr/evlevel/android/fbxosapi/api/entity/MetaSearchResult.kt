/*
 * Models one search hit whose data payload class is chosen by its type tag, together with
 * highlight entries telling how fields matched the query. The nested Deserializer, once registered
 * with Gson, reads the tag first, deserializes data as the matching class, then flattens the
 * highlight object into a list. The transient accessors cast data when the result is built and
 * stay out of Gson serialization.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Résultat de recherche : le contenu de [data] dépend de [type].
 */
data class MetaSearchResult(
    val type: Type?,
    val data: Any?,
    val highlights: List<Highlight>?
) {
    /**
     * Null whenever data holds another class, including when type was unknown.
     */
    @Transient
    val personne = data as? MetaPersonne?

    @Transient
    val collection = data as? MetaCollection?

    @Transient
    val emission = data as? MetaEmission

    @Transient
    val tvChannel = data as? MetaTvChannel?

    @Transient
    val catchupGroup = data as? CatchupGroup?

    @Transient
    val catchupProgram = data as? CatchupProgram?

    data class Highlight(
        val fieldName: String,
        val matchLevel: MatchLevel,
        val matchedWords: List<String>,
        val fullyHighlighted: Boolean?,
        val value: String
    ) {
        enum class MatchLevel {
            /** La chaîne entière correspond exactement au mot-clef*/
            full,

            /** Seul une partie de la chaîne correspond au mot-clef*/
            partial,

            /** La chaîne ne correspond pas au mot clef*/
            none
        }
    }

    /**
     * Gson matches these constant names against the raw type string, so their spelling must follow
     * the wire values.
     */
    enum class Type {
        epg_personne, collection, emission, tv_channel, group, program
    }

    /**
     * Needed because data has no fixed class that reflection could infer from the declaration.
     */
    class Deserializer : JsonDeserializer<MetaSearchResult> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: java.lang.reflect.Type,
            context: JsonDeserializationContext
        ): MetaSearchResult {
            val j = json.asJsonObject
            // An unrecognised or missing type yields null, which in turn makes data null.
            val type: MetaSearchResult.Type? = context.deserialize(j["type"], MetaSearchResult.Type::class.java)
            val data : Any? = when (type) {
                Type.collection -> context.deserialize(j["data"], MetaCollection::class.java)
                Type.emission -> context.deserialize(j["data"], MetaEmission::class.java)
                Type.epg_personne -> context.deserialize(j["data"], MetaPersonne::class.java)
                Type.tv_channel -> context.deserialize(j["data"], MetaTvChannel::class.java)
                Type.group -> context.deserialize(j["data"], CatchupGroup::class.java)
                Type.program -> context.deserialize(j["data"], CatchupProgram::class.java)
                else -> null
            }

            val highlights = arrayListOf<Highlight>()
            // fieldName comes from the outer key, so elements of one array share it; value must be
            // present, while fullyHighlighted may be absent.
            fun addItem(entry: Map.Entry<String, JsonElement>, j :JsonObject){
                highlights += Highlight(
                        entry.key,
                        context.deserialize(j["matchLevel"], Highlight.MatchLevel::class.java),
                        context.deserialize(j["matchedWords"], object : TypeToken<List<String>>() {}.type),
                        j["fullyHighlighted"]?.asBoolean,
                        j["value"].asString
                )
            }
            // For {"title":{…},"cast":[{…},{…}]} this builds three highlights: one for title and
            // two for cast.
            for (entry in j["highlight"].asJsonObject.entrySet()) {
                // Values that are neither objects nor arrays are skipped without error.
                when (entry.value) {
                    is JsonObject -> addItem(entry, entry.value.asJsonObject)
                    is JsonArray -> {
                        entry.value.asJsonArray.forEach {
                            addItem(entry, it.asJsonObject)
                        }
                    }
                }
            }
            // highlights is never null here, only possibly empty.
            return MetaSearchResult(type,data, highlights)
        }

    }
}
