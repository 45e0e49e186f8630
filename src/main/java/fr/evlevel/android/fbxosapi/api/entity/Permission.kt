/*
 * One permission: whether it is granted, with its description text.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class Permission(
    val granted: Boolean,
    val desc: String
)
