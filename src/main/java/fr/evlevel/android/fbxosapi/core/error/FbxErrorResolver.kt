/*
 * Contract for recovering from an API error response: resolveError gets the failed call, the
 * response and the configuration, and reports back through Result by calling setResolved or
 * setFailure.
 */
package fr.evlevel.android.fbxosapi.core.error

import android.content.Context

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.core.call.BaseCall

interface FbxErrorResolver {
    interface Result {
        fun setResolved()
        fun setFailure(exception: Exception)
    }

    fun resolveError(context: Context, baseCall: BaseCall, response: CommonResponse<*>, configuration: FbxConfiguration, callback: Result)
    fun blockRequestQueue()
}
