/*
 * Immutable value holding one file-system entry's metadata, with a nested enum telling directories
 * from files.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class EvlevelFile constructor(
        val path: String?,
        val name: String?,
        val mimetype: String? = "application/octet-stream",
        val type: Type?,
        val size: Long,
        val modification: Long,
        val index: Int,
        val link: Boolean,
        val target: String?,
        val foldercount: Int,
        val filecount: Int
) {

    /**
     * Kind of entry; the type property is nullable, so it may be absent.
     */
    enum class Type {
        dir, file
    }
}
