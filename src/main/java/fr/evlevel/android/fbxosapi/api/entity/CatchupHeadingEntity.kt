/*
 * Builds a catchup heading from a JSON object whose "priv" payload is decoded as either a group or
 * a program, chosen by its "type" value. The nested TypeAdapter is a Gson deserializer that reads
 * id and heading_id as primitives and hands type and payload to the context; item then returns
 * whichever payload the type selected.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName

data class CatchupHeadingEntity(
        val id: Long,
        val headingId: Long,
        val type: Type,
        val program: CatchupProgram?,
        val group: CatchupGroup?) {

	enum class Type {
		group,
		program
	}

	class TypeAdapter : JsonDeserializer<CatchupHeadingEntity> {

		override fun deserialize(jsonElement: JsonElement, type: java.lang.reflect.Type, jsonDeserializationContext: JsonDeserializationContext): CatchupHeadingEntity {
			if (jsonElement is JsonObject) {
				val id = (jsonElement["id"] as JsonPrimitive).asLong
				val headingId = (jsonElement["heading_id"] as JsonPrimitive).asLong
				// If "type" is absent the result is null and falls to the else branch, which
				// throws.
				val headingType = jsonDeserializationContext.deserialize<CatchupHeadingEntity.Type>(jsonElement["type"], CatchupHeadingEntity.Type::class.java)
				// "priv" holds either a group or a program, depending on the heading type
				val (group, item) = when(headingType) {
					CatchupHeadingEntity.Type.group -> {
						val obj = jsonDeserializationContext.deserialize<CatchupGroup>(jsonElement["priv"], CatchupGroup::class.java)
						Pair<CatchupGroup?, CatchupProgram?>(obj, null)
					}
					CatchupHeadingEntity.Type.program -> {
						val obj = jsonDeserializationContext.deserialize<CatchupProgram>(jsonElement["priv"], CatchupProgram::class.java)
						Pair(null, obj)
					}
					else -> throw IllegalArgumentException("missing type")
				}
				return CatchupHeadingEntity(id, headingId, headingType, item, group)
			} else {
				throw IllegalArgumentException("CatchupHeadingEntity format error : $jsonElement")
			}
		}
	}

	val item: Any?
	get() {
		return when(type) {
			Type.group -> group
			Type.program -> program
		}
	}

	enum class Order {
        /**
         * Gson reads and writes this constant as "name".
         */
        @SerializedName("name")
        _name,
        reverse_available_start_date
    }
}
