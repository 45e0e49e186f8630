/*
 * Describes one page of the Wi-Fi pairing help: a title string, an optional description, one or
 * more images and up to two optional buttons with a button style. The primary constructor takes a
 * list of images. The two secondary constructors each wrap a single image into a one-element list,
 * so callers with one picture don't build the list themselves. Each ImageContainer is also a list
 * adapter item and applies its own picture to an ImageView.
 */
package common.presentation.pairing.help.wifi.common.model

import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.airbnb.lottie.LottieAnimationView
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

data class WifiHelpPageUi(
    @StringRes val title: Int,
    @StringRes val desc: Int?,
    val imageContainer: List<ImageContainer>,
    @StringRes val alternativeButton: Int? = null,
    @StringRes val mainButton: Int? = null,
    @AttrRes val mainButtonStyle: Int = R.attr.materialButtonStyle,
) {
    /**
     * Single-image form that keeps a description; it never sets an alternative button, and the
     * button style stays at R.attr.materialButtonStyle.
     */
    constructor(
        @StringRes title: Int,
        @StringRes desc: Int?,
        @DrawableRes imageRes: Int?,
        @StringRes mainButton: Int?
    ) : this(
        title = title,
        desc = desc,
        imageContainer = listOf(ImageContainer(imageRes)),
        alternativeButton = null,
        mainButton = mainButton
    )

    /**
     * Description-less form: desc is always null here. Named calls that pass imageRaw resolve to
     * this constructor, since the other secondary constructor has no such parameter.
     */
    constructor(
        @StringRes title: Int,
        @DrawableRes imageRes: Int?,
        @RawRes imageRaw: Int? = null,
        @StringRes alternativeButton: Int? = null,
        @StringRes mainButton: Int? = null
    ) : this(
        title = title,
        desc = null,
        imageContainer = listOf(ImageContainer(imageRes, imageRaw)),
        alternativeButton = alternativeButton,
        mainButton = mainButton
    )

    data class ImageContainer(
        @DrawableRes val imageRes: Int?,
        @RawRes val imageRaw: Int? = null,
        override val viewType: Unit = Unit,
    ) : ItemListAdapter.Item {

        // Lottie animations take precedence when the view can play them
        fun setImage(view: ImageView) {
            // If only imageRaw is set and the view is a plain ImageView, nothing is applied. If
            // both ids are null, the view is left as it was.
            if (imageRaw != null && view is LottieAnimationView) {
                view.setAnimation(imageRaw)
            } else if (imageRes != null) {
                view.setImageResource(imageRes)
            }
        }

        // The receiver is ignored; the two arguments are compared by data-class equality, so any
        // differing field makes them not the same.
        override fun <T : ItemListAdapter.Item> same(item: T, other: T): Boolean {
            return item == other
        }

        override fun changePayload(item: ItemListAdapter.Item) {}
    }
}
