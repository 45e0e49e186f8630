/*
 * Outcomes of checking a file name, from duplicate to acceptable.
 */
package downloadapp.domain.file.model

enum class FileNameValidityState { DUPLICATE, SAME, EMPTY, EXTENSION_CHANGE, OK }
