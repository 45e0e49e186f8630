/*
 * Value type for a profile; data-class equality compares id, name and icon.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class Profile(val id: Long, val name: String, val icon: String)
