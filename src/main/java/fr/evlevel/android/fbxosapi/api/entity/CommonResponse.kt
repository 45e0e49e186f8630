/*
 * Generic envelope pairing a success flag, message, error code and missing right with a nullable
 * result of any type.
 */
package fr.evlevel.android.fbxosapi.api.entity

import fr.evlevel.android.fbxosapi.api.ErrorCode

data class CommonResponse<ResultType> (
    var success: Boolean,
    var msg: String?,
    var errorCode: ErrorCode?,
    var missingRight: String?,
    var result: ResultType?
)
