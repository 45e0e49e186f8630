/*
 * Decodes a JSON byte array into a CustomerAccountWifiData object with a Gson instance whose
 * naming policy matches snake_case JSON keys to camelCase fields.
 */
package common.data.common.repository

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader

import common.domain.common.repository.JsonRepository
import common.domain.useaccount.model.CustomerAccountWifiData

import java.io.ByteArrayInputStream
import java.io.InputStreamReader

class JsonRepositoryImpl : JsonRepository {
    override fun parseJson(body: ByteArray): Any? {
        // The reader uses the platform default charset, because no charset is passed to
        // InputStreamReader.
        val reader = InputStreamReader(ByteArrayInputStream(body))
        return gson.fromJson(reader, CustomerAccountWifiData::class.java)
    }

    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()
}
