/*
 * Models a home-automation tile read with Gson and turns each data entry's raw string value into
 * display text, icon URLs and colors. The entry's valueType decides how the value is read, and its
 * HomeNode.Endpoint.Ui settings supply the units, text, icon templates and color lists. Numeric
 * values choose a list position with getRangeIndex, and booleans use position 0 for false and 1
 * for true. The tile's label and icon fall back to its first data entry.
 */
package fr.evlevel.android.fbxosapi.api.entity

import android.graphics.Color
import com.google.gson.annotations.SerializedName

data class HomeTile (
    val nodeId: Long,
    val label: String?,
    val iconUrl: String?,
    val action: Action?,
    val group: HomeGroup?,
    val data: List<Data>,
    val type: TileType
) {
    enum class TileType {
        @SerializedName("action") action,
        @SerializedName("info") info,
        @SerializedName("light") light,
        @SerializedName("alarm_sensor") alarm_sensor,
        @SerializedName("alarm_control") alarm_control,
        @SerializedName("alarm_remote") alarm_remote,
        @SerializedName("camera") camera,
    }
    enum class Action {
        @SerializedName("tileset") tileset,
        @SerializedName("graph") graph,
        @SerializedName("none") none,
        @SerializedName("store") store,
        @SerializedName("store_slider") store_slider,
        @SerializedName("color_picker") color_picker,
        @SerializedName("heat_picker") heat_picker,
        @SerializedName("intensity_picker") intensity_picker,
        @SerializedName("toggle") toggle
    }
    enum class Type {
        @SerializedName("slot") slot,
        @SerializedName("signal") signal,
    }

    data class Data (
        val refresh: Long,
        val label: String?,
        val signalId: Long?,
        val slotId: Long?,
        val value: String?,
        val history: List<HomeNode.Endpoint.LogEntry>?,
        val valueType: ValueType?,
        val ui: HomeNode.Endpoint.Ui?
    ) {
        enum class ValueType {
            @SerializedName("bool") bool,
            @SerializedName("int") int_,
            @SerializedName("float") float_,
            @SerializedName("string") string
        }

        /**
         * These accessors give false, 0 or 0f when valueType differs or value is null; a
         * non-numeric string makes toInt or toFloat throw.
         */
        val boolValue get() = if (valueType == ValueType.bool) value?.toBoolean() ?: false else false
        val intValue get() = if (valueType == ValueType.int_) value?.toInt() ?: 0 else 0
        val floatValue get() = if (valueType == ValueType.float_) value?.toFloat() ?: 0f else 0f

        fun iconUrl(value: String? = this.value): String? {
            return if (ui?.display == HomeNode.Endpoint.Ui.Display.icon) {
                when (valueType) {
                    // The "%" in iconUrl is a placeholder, filled with "on" or "off" for booleans
                    // or with the range index for numbers.
                    ValueType.bool -> ui.iconUrl?.replace("%", if (value?.toBoolean() == true) "on" else "off")
                    ValueType.int_, ValueType.float_ -> {
                        // For example, iconRange [0, 10, 20] with value "15" gives index 1, so "%"
                        // becomes "1". A null value makes the whole function return null.
                        val index = ui.iconRange?.let { it.getRangeIndex(value?.toDouble() ?: return null) }
                        ui.iconUrl?.replace("%", index?.toString() ?: "")
                    }
                    else -> ui.iconUrl?.replace("%", "")
                }
            } else {
                ui?.iconUrl
            }
        }

        fun iconColor(value: String? = this.value): Int? {
            // A color from the range list wins over the fixed iconColor. Color.parseColor throws
            // on a malformed color string.
            return colorOfRange(ui?.iconColorRange, value) ?: ui?.iconColor?.let { Color.parseColor(it) }
        }

        fun formatHistoryValue(value: Int): String {
            return when (valueType) {
                ValueType.int_, ValueType.float_ -> "$value${ui?.unit ?: ""}"
                // For booleans the history value itself is the index into statusTextRange.
                ValueType.bool -> ui?.statusTextRange?.takeIf { it.isNotEmpty() }?.get(value) ?: ""
                else -> value.toString()
            }
        }

        fun printableValue(value: String? = this.value): String {
            return when (valueType) {
                ValueType.int_, ValueType.float_ -> "$value${ui?.unit ?: ""}"
                // False, null and any text other than "true" use index 0; "true" uses 1.
                ValueType.bool -> ui?.statusTextRange?.takeIf { it.isNotEmpty() }?.get(if (value?.toBoolean() == true) 1 else 0) ?: ""
                else -> value ?: ""
            }
        }

        fun getTextColor() = ui?.textColor?.let { Color.parseColor(it) }

        fun getValueColor() = ui?.valueColor?.let { Color.parseColor(it) }

        private fun colorOfRange(range: List<String>?, value: String? = this.value): Int? {
            return if (range != null && value != null) {
                when (valueType ?: return null) {
                    // The color comes from the list passed in, but the index is computed from
                    // ui.range. If ui.range is null, no color is returned.
                    ValueType.int_, ValueType.float_ -> Color.parseColor(range[ui?.range?.getRangeIndex(value.toDouble()) ?: return null])
                    ValueType.bool -> Color.parseColor(range[if (value.toBoolean()) 1 else 0])
                    else -> null
                }
            } else null
        }

    }

    val mainLabel get() = label ?: data.firstOrNull()?.label
    /**
     * With no tile iconUrl, the first entry's icon is built from the given value.
     */
    fun mainIconUrl(value: String? = data.firstOrNull()?.value) = iconUrl ?: data.firstOrNull()?.iconUrl(value)
}
