/*
 * The two ways a file can be handed to another app.
 */
package downloadapp.domain.open.model

enum class ExternalFileOpenMode {
    URL,
    CONTENT,
}
