/*
 * Open outcomes: success, failure, unknown, or GoTo with an optional path.
 */
package downloadapp.presentation.open.common.model

sealed interface OpenResult {
    object Ok : OpenResult
    object Failed : OpenResult
    object Unknown : OpenResult
    class GoTo(val path: String?) : OpenResult
}
