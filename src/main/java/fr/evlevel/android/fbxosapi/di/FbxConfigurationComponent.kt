/*
 * Lists what a per-configuration component hands out: the API version request, the Retrofit API,
 * the file service and the error resolvers. It also offers member injection into four call and
 * socket types.
 */
package fr.evlevel.android.fbxosapi.di

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.core.call.BaseCall
import fr.evlevel.android.fbxosapi.core.call.FbxAuthorizationCall
import fr.evlevel.android.fbxosapi.core.call.FbxUploadCall
import fr.evlevel.android.fbxosapi.core.error.FbxErrorResolvers
import fr.evlevel.android.fbxosapi.core.request.ApiVersionRequest
import fr.evlevel.android.fbxosapi.core.socket.FileUploadWebSocket
import fr.evlevel.android.fbxosapi.service.EvlevelOsFileService

interface FbxConfigurationComponent {

    fun apiVersion(): ApiVersionRequest

    fun api(): EvlevelOsApi
    fun files(): EvlevelOsFileService

    /**
     * The resolvers the call adapter factory of this configuration uses.
     */
    fun fbxErrorResolvers(): FbxErrorResolvers

    /**
     * Each inject overload fills the injectable members of an instance built outside the graph. It
     * must run before that instance reads them.
     */
    fun inject(call: FbxAuthorizationCall)
    fun inject(call: FileUploadWebSocket)
    fun inject(call: BaseCall)
    fun inject(call: FbxUploadCall)
}
