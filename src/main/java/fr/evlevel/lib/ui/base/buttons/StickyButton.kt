/*
 * Restyles the base button as a container whose own background drawable is tinted with a colour,
 * which is lifted by the theme's elevation overlay when that overlay is enabled. Every elevation
 * or translationZ change re-runs updateBackgroundColor. The constructor reads the colour,
 * elevation and padding from styled attributes.
 */
package fr.evlevel.lib.ui.base.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.annotation.Px

import com.google.android.material.elevation.ElevationOverlayProvider

import fr.evlevel.download.R

class StickyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : DynamicStyleButton(context, attrs, R.attr.stickyButtonStyle) {
    /**
     * Holds the untinted colour, from which the overlay is composited again on each update.
     */
    private var bgColor: Int

    private val elevationProvider = ElevationOverlayProvider(context)

    fun setContainerBackgroundColor(@ColorInt background: Int) {
        bgColor = background
        updateBackgroundColor()
    }

    fun setContainerElevation(elevation: Float) {
        setElevation(elevation)
    }

    fun setContainerPadding(@Px padding: Int) = setPadding(
        padding,
        padding,
        padding,
        padding
    )

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        updateBackgroundColor()
    }

    override fun setTranslationZ(translationZ: Float) {
        super.setTranslationZ(translationZ)
        updateBackgroundColor()
    }

    internal fun updateBackgroundColor() {
        // The base constructor can reach the overrides before the provider is assigned.
        if (elevationProvider == null) return
        setBackgroundResource(R.drawable.sticky_button_container_background)
        val bgColor = this@StickyButton.bgColor
        val elevation = elevation + translationZ
        val color = with(this@StickyButton.elevationProvider) {
            if (isThemeElevationOverlayEnabled) {
                // The overlay amount is elevation plus translationZ, scaled by 0.05: 8 and 2 give
                // 0.5.
                compositeOverlay(bgColor, elevation * 0.05F)
            } else bgColor
        }
        this@StickyButton.backgroundTintList = ColorStateList.valueOf(color)
    }

    init {
        bgColor = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.StickyButton,
            R.attr.stickyButtonStyle,
            0
        ).let { array ->
            val backgroundColor = array.getColor(3, 0)
            val elevation = array.getDimension(
                5,
                resources.getDimension(R.dimen.sticky_button_default_floating_elevation)
            )
            val padding = array.getDimension(
                4,
                0F
            ).toInt()

            // This already refreshes the tint, but bgColor still holds its default at this point.
            setContainerElevation(elevation)
            setContainerPadding(padding)

            // Returns the colour as the result of let once the array has been recycled.
            backgroundColor.also {
                array.recycle()
            }
        }

        // Recomputes the tint now that bgColor holds the colour read from index 3.
        updateBackgroundColor()
    }
}
