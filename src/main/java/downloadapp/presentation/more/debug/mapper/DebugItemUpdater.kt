/*
 * Turns a text value picked in the debug list back into an updated debug item, choosing the update
 * by the item's type. Text is compared with string resources, so a value that equals none of them
 * falls to a default. PhotoSync clear and MockBox items come back unchanged. Rating and analytics
 * items are handed to their own update mappers.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import downloadapp.presentation.more.debug.model.DebugItem

import fr.evlevel.download.R

internal class DebugItemUpdater(private val context: Context) : Function2<DebugItem?, String?, DebugItem?> {
    /**
     * Created once per updater. It reads the true and false resources on every call, so a locale
     * change takes effect without rebuilding the updater.
     */
    private val booleanMapper = StringToBooleanMapper(context)
    /**
     * Applies the chosen text value to the item and returns the updated copy. A null item gives
     * null. For IsOnboardingDone, a null or unrecognised string becomes false.
     */
    override fun invoke(debugItem: DebugItem?, value: String?): DebugItem? = debugItem?.let { item ->
        when (item) {
            is DebugItem.PhotoSync -> when (item) {
                is DebugItem.PhotoSync.IsOnboardingDone -> item.copy(
                    onboardingDone = value?.let(booleanMapper::invoke) ?: false
                )
                is DebugItem.PhotoSync.Clear -> item
            }

            is DebugItem.Rating -> DebugRatingItemUpdateMapper(item, value)
            is DebugItem.MockBox -> item
            is DebugItem.Analytics -> DebugAnalyticsItemUpdateMapper(context)(item, value)
            is DebugItem.Override -> item.let { override ->
                when (override) {
                    is DebugItem.Override.OpenFile -> override.copy(
                        mode = when (value) {
                            // getString is read on each call. Any text other than the content or
                            // not-available labels, including null or an empty string, sets the
                            // mode to DEFAULT.
                            context.getString(R.string.debug_open_content) -> DebugItem.Override.OpenFile.Mode.CONTENT
                            context.getString(R.string.debug_open_not_available) -> DebugItem.Override.OpenFile.Mode.NONE_AVAILABLE
                            else -> DebugItem.Override.OpenFile.Mode.DEFAULT
                        }
                    )

                    is DebugItem.Override.DiskSpace -> DebugItem.Override.DiskSpace(
                        id = override.id,
                        full = when (value) {
                            // The item is built anew rather than copied, carrying over id and
                            // canClear. Only the exact true or false label sets full. Null or
                            // other text makes the when give null, which the elvis turns into
                            // false.
                            context.getString(R.string.debug_boolean_true_value) -> true
                            context.getString(R.string.debug_boolean_false_value) -> false
                            else -> null
                        } ?: false,
                        canClear = override.canClear
                    )
                }
            }
        }
    }
}
