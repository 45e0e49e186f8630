/*
 * Parcelable extra that writes itself into a bundle under its key; a null bundle yields null.
 */
package common.presentation.common.utils

import android.os.Bundle
import android.os.Parcelable

abstract class DeepLinkExtra(
    val key: String
) : Parcelable {

    open fun put(bundle: Bundle?) = bundle?.apply {
        putParcelable(key, this@DeepLinkExtra)
    }
}
