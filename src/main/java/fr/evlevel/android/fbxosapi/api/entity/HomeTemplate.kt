/*
 * Describes a template record for Gson to fill from JSON; the nested Endpoint and its enums give
 * an endpoint's kind, value and parameter types, and visibility.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class HomeTemplate(
        val label: String?,
        val icon: String?,
        val inherit: String?,
        val name: String?,
        val physical: Boolean,
        @SerializedName("abstract") val isAbstract: Boolean,
        val endpoints: List<HomeNode.Endpoint>?
) {
    data class Endpoint(
            val eptype: Type,
            val label: String?,
            val name: String?,
            val valueType: ValueType,
            val paramType: ValueType,
            val visibility: Visibility
    ) {
        enum class Type {
            slot,
            signal,
        }

        enum class Visibility {
            internal,
            normal,
            dashboard,
        }

        enum class ValueType {
            bool,
            int_,
            float_,
            string,
            void_,
        }
    }
}
