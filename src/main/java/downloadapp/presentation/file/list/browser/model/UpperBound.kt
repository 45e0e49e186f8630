/*
 * Defines three enum constants naming a bound: START_PATH, DISK_ROOT and ROOT.
 */
package downloadapp.presentation.file.list.browser.model

enum class UpperBound {
    START_PATH,
    DISK_ROOT,
    ROOT,
}
