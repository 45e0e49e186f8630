package fr.evlevel.android.fbxosapi.api.entity

/**
 * history defaults to null, so callers may omit it; printableValue uses neither history nor
 * refresh.
 */
data class HomeEndpointValue(
    val value: String?,
    val unit: String?,
    val refresh: Long,
    val valueType: HomeTemplate.Endpoint.ValueType,
    val history: List<HomeNode.Endpoint.LogEntry>? = null
) {
    // Value followed by its unit, or "???" when either is missing
    val printableValue: String
        get() {
            if (this.value != null && this.unit != null) {
                return "${this.value}${this.unit}"
            }
            return "???"
        }
}
