/*
 * Maps API error codes to their resolvers; construction registers only auth_required, bound to the
 * authentication resolver passed in.
 */
package fr.evlevel.android.fbxosapi.core.error

import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.core.auth.AuthenticationErrorResolver

import java.util.HashMap

class FbxErrorResolvers(authenticationErrorResolver: AuthenticationErrorResolver) :
        HashMap<ErrorCode, FbxErrorResolver>() {
    init {
        this[ErrorCode.auth_required] = authenticationErrorResolver
    }
}
