/*
 * Bundles display-ready preview state: title and subtitle strings, an optional page bitmap, and a
 * string resource id for the button label.
 */
package downloadapp.presentation.open.other.preview.pdf.model

import android.graphics.Bitmap

import androidx.annotation.StringRes

import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal data class PreviewPdfUi(
    val title: ParametricStringUi,
    val subtitle: ParametricStringUi,
    val pageImage: Bitmap?,
    @StringRes val buttonRes: Int,
)
