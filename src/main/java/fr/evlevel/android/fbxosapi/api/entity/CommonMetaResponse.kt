package fr.evlevel.android.fbxosapi.api.entity

/**
 * Envelope of the metadata services: data on success, error otherwise.
 */
data class CommonMetaResponse<T>(
    val data: T?,
    val error: Error?
) {
    /**
     * value is the error code, str its message.
     */
    data class Error(
        val value: String,
        val str: String?
    )
}
