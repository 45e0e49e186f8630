/*
 * Holds a box's uid plus an optional name and default name.
 */
package common.data.boxstore.entity

data class Box(
    val uid: String,
    val name: String?,
    val defaultName: String?
)
