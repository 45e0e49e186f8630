/*
 * Pairs a debug type with the list of items shown under it.
 */
package downloadapp.presentation.more.debug.model

data class Debug(
    val type: DebugType,
    val items: List<DebugItem>
)
