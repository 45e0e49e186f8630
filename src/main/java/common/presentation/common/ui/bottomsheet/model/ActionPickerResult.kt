/*
 * Holds the chosen action and the names it applies to.
 */
package common.presentation.common.ui.bottomsheet.model

import android.os.Parcelable

open class ActionPickerResult(
    open val targetNames: List<String>,
    open val action: Parcelable
)
