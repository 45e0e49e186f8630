/*
 * Enumerates the modes a debug override can set for opening a file.
 */
package downloadapp.domain.debug.model

enum class OpenFileMode {
    CONTENT,
    NONE_AVAILABLE,
    DEFAULT,
}
