/*
 * Carries the picked link and its chosen action type, or CANCEL, back through the navigation
 * result.
 */
package downloadapp.presentation.share.action.model

import android.os.Parcelable

import downloadapp.presentation.share.common.model.ShareLink

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareActionPickerResult(val link: ShareLink, val type: ShareAction.Type) : Parcelable
