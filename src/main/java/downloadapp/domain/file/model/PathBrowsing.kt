/*
 * Describes one browsing step to a path through an id, an optional name and full path, the
 * Direction of the move and the PathType of the target. Equality and hashing cover all five
 * properties, so the same path reached in a different direction is a different value.
 */
package downloadapp.domain.file.model

class PathBrowsing(
    val id: String,
    val name: String?,
    val fullPath: String?,
    val direction: Direction,
    val pathType: PathType
) {

    /**
     * Browsing direction
     */
    enum class Direction {
        FORWARD,
        BACKWARD,
        NONE,
        UNKNOWN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PathBrowsing) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (fullPath != other.fullPath) return false
        if (direction != other.direction) return false
        if (pathType != other.pathType) return false

        return true
    }

    /**
     * Enum hash codes are identity-based, so this hash is stable within one process but not across
     * runs.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (fullPath?.hashCode() ?: 0)
        result = 31 * result + direction.hashCode()
        result = 31 * result + pathType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PathBrowsing(id=$id, name=$name, fullPath=$fullPath, direction=$direction" +
                ", pathType=$pathType)"
    }

}
