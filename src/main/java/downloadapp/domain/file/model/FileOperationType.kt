/*
 * Kinds of file operation a task can carry, UNKNOWN among them.
 */
package downloadapp.domain.file.model

enum class FileOperationType {
    RENAME,
    MOVE,
    COPY,
    DELETE,
    EXTRACT,
    SELECT_PATH,
    UNKNOWN
}
