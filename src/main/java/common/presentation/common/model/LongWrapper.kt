/*
 * Wraps a Long so it can be passed as a Parcelable.
 */
package common.presentation.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LongWrapper(val value: Long) : Parcelable
