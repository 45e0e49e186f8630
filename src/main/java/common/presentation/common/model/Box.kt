/*
 * A Parcelable box identity made of its display name, id and type.
 */
package common.presentation.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Box(val name: String, val id: String, val type: BoxType) : Parcelable
