package common.presentation.common.model

import android.os.Parcelable

/**
 * The kind of an error, as the screens tell it to the user. It is Parcelable so that it can be
 * passed to another screen.
 */
interface ExceptionType : Parcelable
