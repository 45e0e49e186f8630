/*
 * Pure string helpers for slash-separated paths. They trim edge slashes, take the last segment,
 * the parent or the first segment, and join segments under one leading slash.
 */
package downloadapp.domain.file.mapper

object PathUtils {

    /**
     * Remove prefix and suffix '/' in given [path]
     */
    @JvmStatic
    fun cleanSeparators(path: String): String {
        return path.removePrefix("/").removeSuffix("/")
    }

    @JvmStatic
    fun getName(path: String): String {
        val modifPath = cleanSeparators(path)
        // For "/a/b/", cleaning gives "a/b", which yields "b". With no slash, the whole cleaned
        // string is returned.
        return modifPath.substringAfterLast("/", modifPath)
    }

    @JvmStatic
    fun getParent(path: String): String? {
        val cleanPath = path.removeSuffix("/")
        val parentPath = cleanPath.substringBeforeLast("/", cleanPath)
        // With no slash the string is unchanged, giving null (as for "a"). "/a/b/" gives "/a",
        // while "/a" gives an empty string.
        return if (parentPath == cleanPath) {
            null
        } else {
            parentPath
        }
    }

    /**
     * Extract partition path (first path segment, prefixed with '/') from path
     */
    @JvmStatic
    fun getPartitionPath(path: String): String {
        return "/" + path.removePrefix("/").substringBefore("/")
    }

    @JvmStatic
    fun isRootPath(path: String): Boolean {
        return path.isEmpty() || path == "/"
    }

    fun format(vararg paths: String): String {
        // Each segment loses its edge slashes before joining, so ("a/", "/b") gives "/a/b", and no
        // arguments give "/".
        return paths.joinToString("/", "/", transform = PathUtils::cleanSeparators)
    }
}
