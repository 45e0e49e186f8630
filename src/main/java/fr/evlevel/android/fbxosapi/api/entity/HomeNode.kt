/*
 * Models one home-automation node: optional descriptive fields, its type, its endpoints and links
 * to other nodes, and a status. Each Endpoint holds its current value as a raw string, along with
 * optional UI hints such as a unit, value ranges and an icon URL template. Endpoint's methods use
 * those hints to turn the current value, a supplied string or an integer history sample into
 * display text or an icon URL.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class HomeNode(
    val adapter: Long?,
    val category: String?,
    val id: Long,
    val area: Long?,
    val label: String?,
    val name: String?,
    val group: HomeGroup?,
    val iconUrl: String?,
    val props: Map<String, String>?,
    val showEndpoints: List<Endpoint>?,
    val signalLinks: List<Link>?,
    val slotLinks: List<Link>?,
    val status: Status?,
    val type: Type
) {
    data class Type(
        val abstract: Boolean,
        val endpoints: List<Endpoint>,
        val generic: Boolean,
        val icon: String?,
        val inherit: String?,
        val label: String?,
        val name: String,
        val physical: Boolean
    )

    enum class Status {
        active,
        disabled,
        unreachable,
        unpaired
    }

    data class Link(
        val category: String,
        val id: Long,
        val label: String?,
        val linkId: Long,
        val name: String?,
        val status: HomeNode.Status?,
        val type: HomeNode.Type?
    )

    data class Endpoint(
        val name: String,
        val category: String,
        val epType: Type,
        val history: List<LogEntry>?,
        val id: Long,
        val label: String,
        val ui: Ui?,
        val value: String?,
        val valueType: ValueType,
        val visibility: Visibility
    ) {
        data class Ui(
            val access: Access,
            val display: Display,
            val iconUrl: String?,
            val unit: String?,
            val range: List<Double>?,
            val colorRange: List<String>?,
            val iconColorRange: List<String>?,
            val iconRange: List<Double>?,
            val statusTextRange: List<String>?,
            val valueColor: String?,
            val textColor: String?,
            val iconColor: String?,
            val description: String?
        ) {
            enum class Access {
                r,
                w,
                rw
            }

            enum class Display {
                text,
                icon,
                button,
                dial,
                slider,
                toggle,
                color,
                warning,
                cam
            }
        }

        enum class Type {
            signal,
            slot
        }

        enum class ValueType {
            `bool`,
            `int`,
            float,
            void,
            string
        }

        enum class Visibility {
            internal,
            normal,
            dashboard
        }

        data class LogEntry(
            val timestamp: Long,
            val value: Int
        )

        /**
         * For bool endpoints the integer is used directly as an index into statusTextRange, so it
         * must be a valid index: 1 with ["Off","On"] gives "On". A missing or empty range gives
         * "". Int and float values get the unit appended with no space: 21 with unit "°C" gives
         * "21°C".
         */
        fun formatHistoryValue(value: Int): String {
            return when (valueType) {
                ValueType.bool -> {
                    val textRange = ui?.statusTextRange
                    if (textRange.isNullOrEmpty()) {
                        ""
                    } else {
                        textRange[value]
                    }

                }
                ValueType.int, ValueType.float -> {
                    "$value${ui?.unit ?: ""}"
                }
                else -> value.toString()
            }
        }

        /**
         * Defaults to the endpoint's own value, and a caller can pass another string to format it
         * by the same rules. A null value yields "???".
         */
        fun getPrintableValue(overridenValue: String? = value): String {
            if (overridenValue === null) return "???"

            return if (valueType == ValueType.bool && ui?.statusTextRange != null) {
                // toBoolean is true only for "true" in any letter case, and every other string
                // picks index 0. For example, "true" with ["Off","On"] gives "On" and "1" gives
                // "Off".
                ui.statusTextRange[if (overridenValue.toBoolean()) 1 else 0]
            } else {
                // Here the unit follows a space, unlike in formatHistoryValue: "21" with "°C"
                // gives "21 °C".
                if (ui?.unit != null) {
                    "$overridenValue ${ui.unit}"
                } else {
                    overridenValue
                }
            }
        }

        // For icon displays, "%" in the icon URL is replaced by the on/off state or the range index
        val iconUrl: String?
            get() {
                if (ui?.display == Ui.Display.icon) {
                    when (valueType) {
                        ValueType.bool -> {
                            // A missing value counts as off, so the template gets "off".
                            val status = value?.toBoolean() ?: false
                            return ui.iconUrl?.replace("%", if (status) "on" else "off")
                        }
                        ValueType.int, ValueType.float -> {
                            val url = ui.iconUrl ?: return null
                            val iconIndex = if (ui.iconRange != null) {
                                // With a range present but no current value, the whole getter
                                // returns null instead of a URL with an empty index.
                                ui.iconRange.getRangeIndex((value ?: return null).toDouble())
                            } else {
                                null
                            }

                            // Without an iconRange the placeholder is removed, leaving the
                            // template with "%" deleted.
                            return url.replace("%", iconIndex?.toString() ?: "")
                        }
                        else -> return ui.iconUrl?.replace("%", "")
                    }
                }
                // Displays other than icon get the template back unchanged, with any "%" left in
                // place.
                return ui?.iconUrl
            }
    }
}
