/*
 * Application metadata: numeric id, name and a logo that may be null.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaApplication(val id: Long, val name: String, val logo: String?)
