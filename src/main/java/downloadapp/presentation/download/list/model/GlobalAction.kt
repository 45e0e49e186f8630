/*
 * Actions that act on many downloads at once.
 */
package downloadapp.presentation.download.list.model

enum class GlobalAction {
    PAUSE_ALL, RESUME_ALL, CLEAN_DONE
}
