/*
 * Holds a list of TV recording paths together with a lastUpdate value.
 */
package downloadapp.domain.file.model

class TvRecordSettings(
    val lastUpdate: Long,
    val pathList: List<String>
) {

    /**
     * pathList uses List equality, so order and duplicates matter. For example, [a, b] and [b, a]
     * give different settings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvRecordSettings) return false

        if (pathList != other.pathList) return false
        if (lastUpdate != other.lastUpdate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pathList.hashCode()
        result = 31 * result + lastUpdate.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvRecordSettings(pathList=$pathList, lastUpdate=$lastUpdate)"
    }

}
