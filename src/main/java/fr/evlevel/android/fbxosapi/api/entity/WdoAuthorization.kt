/*
 * Pairs a numeric id with a public key and that key's id.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WdoAuthorization(val id: Long, val pubKeyId: String, val pubKey: String)
