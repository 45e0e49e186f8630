/*
 * Describes a link entry of a listing as a FileBase with a modification value, a position index
 * and a non-null target string. The hand-written equals, hashCode and toString cover all six
 * properties, so two links with different targets are never equal even when path, name and size
 * match.
 */
package downloadapp.domain.file.model

/**
 * The constructor takes size first, unlike Folder, so positional calls must follow this order.
 */
class Link(
    override val size: Long,
    val modification: Long,
    override val fullPath: String?,
    override val name: String?,
    val target: String,
    val index: Int
) : FileBase(
    fullPath = fullPath,
    name = name,
    size = size,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false

        if (fullPath != other.fullPath) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (modification != other.modification) return false
        if (index != other.index) return false
        if (target != other.target) return false

        return true
    }

    /**
     * target is non-null, so it is hashed directly. A null fullPath or name adds 0, which keeps
     * the hash consistent with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = fullPath?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + modification.hashCode()
        result = 31 * result + index
        result = 31 * result + target.hashCode()
        return result
    }

    override fun toString(): String {
        return "Link(fullPath=$fullPath, name=$name, size=$size" +
                ", modification=$modification" +
                ", index=$index, target=$target)"
    }

}
