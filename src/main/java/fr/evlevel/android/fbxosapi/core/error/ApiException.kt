/*
 * Carries an API error as an exception, holding a typed ErrorCode, its raw string form or both,
 * plus a message text and sometimes the whole failing response. Each constructor fills all four
 * fields from a single source.
 */
package fr.evlevel.android.fbxosapi.core.error

import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.entity.CommonMetaResponse
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse

class ApiException: Exception {
    val errorCode: ErrorCode?
    val errorCodeString: String?
    @JvmField
    val localizedMessage: String?
    val errorBody: CommonResponse<*>?

    override fun getLocalizedMessage(): String? = localizedMessage

    override val message: String
        get() {
            val localizedMessage = this.localizedMessage
            // The typed code wins over the string form; a CommonResponse without an errorCode
            // leaves both null, giving "null : text".
            return if (errorCode != null) "$errorCode : $localizedMessage"
            else "$errorCodeString : $localizedMessage"
        }

    constructor(errorCode: ErrorCode, localizedMessage: String?) {
        this.errorCode = errorCode
        this.errorCodeString = errorCode.name
        this.localizedMessage = localizedMessage
        this.errorBody = null
    }

    constructor(errorCode: String, localizedMessage: String?) {
        this.errorCode = null
        this.errorCodeString = errorCode
        this.localizedMessage = localizedMessage
        this.errorBody = null
    }

    constructor(response: CommonResponse<*>) {
        this.errorCode = response.errorCode
        this.errorCodeString = null
        this.localizedMessage = response.msg
        this.errorBody = response
    }

    constructor(response: CommonMetaResponse<*>) {
        // Throws IllegalStateException when the response has no error, so callers must check error
        // first.
        val error = response.error ?: error("Not an error")
        this.errorCode = null
        this.errorCodeString = error.value
        this.localizedMessage = error.str
        this.errorBody = null
    }
}
