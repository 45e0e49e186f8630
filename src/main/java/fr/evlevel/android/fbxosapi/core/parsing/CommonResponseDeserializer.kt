/*
 * Builds a CommonResponse from an envelope object with the keys success, msg, error_code,
 * missing_right and result. Each scalar is read only when it is a JSON primitive and is otherwise
 * null, and success falls back to false. The result is deserialized with the response's single
 * type argument. When that argument is a List and result is absent or JSON null, an empty list is
 * used instead of null.
 */
package fr.evlevel.android.fbxosapi.core.parsing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

class CommonResponseDeserializer : JsonDeserializer<Any?> {
	@Throws(JsonParseException::class)
	override fun deserialize(jsonElement: JsonElement?, typeOfT: Type,
	                         context: JsonDeserializationContext): Any {
		// The input must be non-null and a JSON object; anything else throws here.
		val obj = jsonElement!!.asJsonObject
		val successEl = obj.get("success")
		val success = if(successEl is JsonPrimitive) successEl.asBoolean else null
		val msgEl = obj.get("msg")
		val msg = if(msgEl is JsonPrimitive) msgEl.asString else null
		val errorCodeEl = obj.get("error_code")
		// The safe cast turns an error code that does not deserialize to ErrorCode into null.
		val errorCode = if(errorCodeEl is JsonPrimitive) context
			.deserialize<Any>(errorCodeEl, ErrorCode::class.java) as? ErrorCode
		else null
		val missingRightEl = obj.get("missing_right")
		val missingRight = if(missingRightEl is JsonPrimitive) missingRightEl.asString else null
		val resultType: Type? = if(typeOfT is ParameterizedType
			&& typeOfT.actualTypeArguments.size == 1) {
			typeOfT.actualTypeArguments[0]
		} else null
		val resultEl = obj.get("result")
		val result = if(resultType != null && resultEl != null && !resultEl.isJsonNull) {
			context.deserialize<Any>(resultEl, resultType)
		} else if(resultType is ParameterizedType && resultType.rawType === List::class.java) {
			ArrayList<Any>(0)
		} else null
		return CommonResponse(
			success ?: false, msg, errorCode, missingRight, result)
	}
}
