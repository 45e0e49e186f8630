/*
 * Holds the modes that a ValidationMode debug item can carry.
 */
package downloadapp.presentation.more.debug.model

enum class DebugAnalyticsMode {
    NONE,
    LOG,
    ERROR
}
