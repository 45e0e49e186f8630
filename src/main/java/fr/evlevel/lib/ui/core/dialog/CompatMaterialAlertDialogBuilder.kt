/*
 * Material alert dialog builder that rounds all corners of its background to the theme's
 * dialogCornerRadius, set in the init block from the builder's themed context. The radius is
 * applied only when the background is a MaterialShapeDrawable.
 */
package fr.evlevel.lib.ui.core.dialog

import android.content.Context
import android.util.TypedValue

import androidx.annotation.StyleRes

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable

import fr.evlevel.download.R

class CompatMaterialAlertDialogBuilder(context: Context, @StyleRes themeResId: Int) : MaterialAlertDialogBuilder(context, themeResId) {
    init {
        // Uses the builder's themed context, not the constructor argument
        this.context.theme?.also { theme ->
            TypedValue().run {
                theme.resolveAttribute(R.attr.dialogCornerRadius, this, true)
                // Converts the resolved dimension to pixels, e.g. 8dp at density 2 gives 16f.
                getDimension(theme.resources.displayMetrics)
            }.also { cornerSize ->
                (background as? MaterialShapeDrawable)?.apply {
                    shapeAppearanceModel = with(shapeAppearanceModel.toBuilder()) {
                        setAllCornerSizes(cornerSize)
                        build()
                    }
                }
            }
        }
    }
}
