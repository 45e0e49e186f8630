/*
 * Implements FbxErrorMapper by returning each exception unchanged, so no mapping is done.
 */
package fr.evlevel.android.fbxosapi.di

import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper

class IdentityErrorMapper : FbxErrorMapper {

    override fun invoke(exception: Exception) = exception
}
