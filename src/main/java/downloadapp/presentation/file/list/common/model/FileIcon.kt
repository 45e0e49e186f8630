/*
 * Describes the icon shown for a file list entry. It is a sealed interface with two variants that
 * share a drawable id, a background, a background color, a foreground animation and a play flag.
 * Drawable takes all five values as a data class. Thumbnail takes only id and background and fixes
 * the rest: the image background color, no animation, and not playing. Thumbnail writes its own
 * equals, hashCode and toString over all five properties, so it compares by value the way Drawable
 * does.
 */
package downloadapp.presentation.file.list.common.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import fr.evlevel.download.R

/**
 * File icon.
 *
 * @see [Drawable] that can have an animation.
 * @see [Thumbnail] for a thumbnail.
 *
 * @property background Optional background drawable resource.
 */
sealed interface FileIcon {
    @get:DrawableRes val id: Int
    @get:DrawableRes val background: Int?
    @get:ColorRes val bgColor: Int?
    @get:DrawableRes val foregroundAnim: Int?
    val animPlay: Boolean

    /**
     * File icon with drawable or animation.
     *
     * @constructor create instance.
     */
    data class Drawable(
        @get:DrawableRes override val id: Int,
        @get:DrawableRes override val background: Int?,
        @get:ColorRes override val bgColor: Int?,
        @get:DrawableRes override val foregroundAnim: Int?,
        override val animPlay: Boolean,
    ) : FileIcon

    /**
     * File icon for a thumbnail.
     *
     * @constructor create instance.
     */
    class Thumbnail(
        @get:DrawableRes override val id: Int,
        @get:DrawableRes override val background: Int?,
    ) : FileIcon {
        /**
         * These values are the same for every thumbnail, so two thumbnails can only differ in
         * equality by id and background.
         */
        @get:ColorRes override val bgColor: Int = R.color.file_icon_image_bg
        override val foregroundAnim: Int? = null
        override val animPlay: Boolean = false

        /**
         * The type check comes first, so a Drawable is never equal to a Thumbnail, even when all
         * its values match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Thumbnail) return false

            if (id != other.id) return false
            if (background != other.background) return false
            if (bgColor != other.bgColor) return false
            if (foregroundAnim != other.foregroundAnim) return false
            return animPlay == other.animPlay
        }

        /**
         * Uses the multiply-by-31 scheme: a null maps to 0 and animPlay maps to 1 or 0, so equal
         * thumbnails get equal hashes.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + (background?.hashCode() ?: 0)
            result = 31 * result + bgColor
            result = 31 * result + (foregroundAnim?.hashCode() ?: 0)
            result = 31 * result + if (animPlay) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Thumbnail(id=$id, background=$background, bgColor=$bgColor, " +
                "foregroundAnim=$foregroundAnim, animPlay=$animPlay)"
        }
    }
}
