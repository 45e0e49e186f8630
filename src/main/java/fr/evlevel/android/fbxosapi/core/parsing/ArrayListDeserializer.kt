/*
 * Gson deserializer that accepts either a JSON array or a single object for a list field. An array
 * is used as it is, a non-empty object becomes a one-element list, and an empty object becomes an
 * empty list, while null and primitives give null. Each item is deserialized with the list's
 * single type argument, or as Object when the type has none. Items that deserialize to null are
 * dropped, so {"a":1} read as List<Foo> yields one Foo.
 */
package fr.evlevel.android.fbxosapi.core.parsing

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

class ArrayListDeserializer : JsonDeserializer<Any?> {

	@Throws(JsonParseException::class)
	override fun deserialize(
		jsonElement: JsonElement?,
		typeOfT: Type,
		context: JsonDeserializationContext,
	): Any? {
		val jsonArray: JsonArray
		if(jsonElement is JsonArray) {
			jsonArray = jsonElement.asJsonArray
		} else if(jsonElement is JsonObject) {
			jsonArray = JsonArray()
			if(jsonElement.asJsonObject.size() > 0) {
				jsonArray.add(jsonElement)
			}
		} else {
			return null
		}
		val itemType: Type = if(typeOfT is ParameterizedType
			&& typeOfT.actualTypeArguments.size == 1) {
				typeOfT.actualTypeArguments[0]
			} else {
				Any::class.java
			}
		val list: ArrayList<Any> = ArrayList<Any>(jsonArray.size())
		for(item in jsonArray) {
			context.deserialize<Any?>(item, itemType)
				?.let { list.add(it) }
		}
		return list
	}
}
