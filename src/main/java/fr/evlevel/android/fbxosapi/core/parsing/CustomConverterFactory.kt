/*
 * Retrofit converter factory that sends Uri request bodies as their toString form with no media
 * type. For every other type it returns null, so Retrofit falls through to the next registered
 * factory.
 */
package fr.evlevel.android.fbxosapi.core.parsing

import android.net.Uri
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit

class CustomConverterFactory : Converter.Factory() {
	override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>?, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
		if (type === Uri::class.java) {
			return TOSTRING_CONVERTER
		}
		return null
	}

	companion object {
		@JvmField
		val TOSTRING_CONVERTER =
			Converter<Any, RequestBody> { value: Any ->
				value.toString().toRequestBody(null)
			}
	}
}
