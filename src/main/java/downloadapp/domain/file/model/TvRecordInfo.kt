/*
 * A sealed type exposing a path. Its implementations must sit in the same package and module, so a
 * when over it can be exhaustive.
 */
package downloadapp.domain.file.model

sealed interface TvRecordInfo {
    val path: String
}
