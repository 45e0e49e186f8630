/*
 * Holds one folder entry of a listing as a FileBase with its own modification value, position
 * index and counts of child folders and files. Equality, hashing and the string form are written
 * by hand over all seven constructor values. Two Folder objects are equal only when every one of
 * those values matches.
 */
package downloadapp.domain.file.model

class Folder(
    override val fullPath: String?,
    override val name: String?,
    override val size: Long,
    val modification: Long,
    val index: Int,
    val folderCount: Int,
    val fileCount: Int
) : FileBase(
    fullPath = fullPath,
    name = name,
    size = size
) {

    /**
     * The != checks on fullPath and name treat two nulls as equal, so two folders that both lack a
     * path and a name can still be equal if the other values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Folder) return false

        if (fullPath != other.fullPath) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (modification != other.modification) return false
        if (index != other.index) return false
        if (folderCount != other.folderCount) return false
        if (fileCount != other.fileCount) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 each time. A null fullPath
     * or name adds 0, so equal folders always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = fullPath?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + modification.hashCode()
        result = 31 * result + index
        result = 31 * result + folderCount
        result = 31 * result + fileCount
        return result
    }

    override fun toString(): String {
        return "Folder(fullPath=$fullPath, name=$name, size=$size, modification=$modification" +
                ", index=$index, folderCount=$folderCount, fileCount=$fileCount)"
    }

}
