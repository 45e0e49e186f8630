/*
 * Lists the three outcomes an update flow can end with.
 */
package common.presentation.update.auto.model

enum class UpdateResult {
    SUCCESS,
    CANCEL,
    ABORTED
}
