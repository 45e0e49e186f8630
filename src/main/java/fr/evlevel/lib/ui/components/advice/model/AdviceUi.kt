/*
 * Immutable models for an advice screen: a toolbar title, the pages, the button setup and the
 * current page index, each written to a Parcel and read back by hand. AdviceUi writes its title,
 * the page count, each page, the button and the index, and its CREATOR reads them back in that
 * same order by calling the nested creators. Each write and read pair must stay in step, or every
 * later field is misread. Page also serves as an ItemListAdapter item, and its equality uses only
 * title, message and image.
 */
package fr.evlevel.lib.ui.components.advice.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * Advice ui description model.
 */
class AdviceUi(
    val toolbarTitle: String,
    val pages: List<Page>,
    val button: Button,
    val currentIndex: Int,
) : Parcelable {

    /**
     * Advice page description model.
     */
    class Page(
        val title: CharSequence,
        val message: CharSequence,
        val image: Image,
        val params: LayoutParams,
        override val viewType: Unit = Unit,
    ) : ItemListAdapter.Item, Parcelable {

        /**
         * Uses equals, so two pages with the same title, message and image count as the same item
         * even when their params differ.
         */
        override fun <T : ItemListAdapter.Item> same(item1: T, item2: T): Boolean = item1 == item2

        override fun changePayload(item: ItemListAdapter.Item) {
            // Do nothing
        }

        /**
         * Params and viewType are left out, so pages that differ only in size compare equal;
         * hashCode below uses the same three fields so that it stays consistent with this.
         */
        override fun equals(other: Any?): Boolean {
            return other is Page
                    && title == other.title
                    && message == other.message
                    && image == other.image
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }

        override fun describeContents(): Int = 0

        /**
         * Fields are written in the order createFromParcel reads them: title and message go
         * through TextUtils as CharSequence, then image and params, then a trailing int for the
         * Unit view type.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            TextUtils.writeToParcel(title, dest, flags)
            TextUtils.writeToParcel(message, dest, flags)
            image.writeToParcel(dest, flags)
            params.writeToParcel(dest, flags)
            // Unit view type is written as a presence flag
            dest.writeInt(1)
        }

        override fun toString(): String {
            return "Page(title=$title, message=$message, image=$image, params=$params, viewType=$viewType)"
        }

        internal companion object CREATOR : Parcelable.Creator<Page> {

            override fun createFromParcel(parcel: Parcel): Page {
                // The trailing int is read only to keep the parcel position in step with the
                // writer, and its value is dropped because viewType is always Unit.
                return Page(
                    title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    image = Image.CREATOR.createFromParcel(parcel),
                    params = LayoutParams.CREATOR.createFromParcel(parcel),
                    viewType = parcel.readInt().let { Unit },
                )
            }

            override fun newArray(size: Int): Array<Page?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Advice page image description model.
         */
        class Image(
            val drawable: Int? = null,
            val raw: Int? = null,
        ) : Parcelable {

            /**
             * Two images are equal only when both the drawable and the raw ids match, with null
             * matching null.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Image) return false

                if (drawable != other.drawable) return false
                if (raw != other.raw) return false

                return true
            }

            override fun hashCode(): Int {
                // A null id adds 0 to the hash, so Image() and Image(drawable = 0) share a hash
                // even though they are not equal.
                var result = drawable?.hashCode() ?: 0
                result = 31 * result + (raw?.hashCode() ?: 0)
                return result
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Each nullable id is written as a presence flag, 0 for absent or 1 for present,
                // followed by the value only when it is present; for example, drawable null and
                // raw 5 write 0, 1, 5.
                if (drawable == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(drawable)
                }
                if (raw == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(raw)
                }
            }

            override fun toString(): String {
                return "Image(drawable=$drawable, raw=$raw)"
            }

            internal companion object CREATOR : Parcelable.Creator<Image> {

                override fun createFromParcel(parcel: Parcel): Image {
                    // Each flag is read before its value, so for 0, 1, 5 the drawable flag 0 gives
                    // null, the raw flag 1 is read next, and then 5 becomes raw.
                    return Image(
                        drawable = if (parcel.readInt() == 0) null else parcel.readInt(),
                        raw = if (parcel.readInt() == 0) null else parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<Image?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Width and height both default to 0 and are written as two plain ints with no presence
         * flags.
         */
        class LayoutParams(
            val width: Int = 0,
            val height: Int = 0,
        ) : Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LayoutParams) return false

                if (width != other.width) return false
                if (height != other.height) return false

                return true
            }

            override fun hashCode(): Int {
                var result = width
                result = 31 * result + height
                return result
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The width comes before the height, matching the order createFromParcel reads
                // them.
                dest.writeInt(width)
                dest.writeInt(height)
            }

            override fun toString(): String {
                return "LayoutParams(width=$width, height=$height)"
            }

            internal companion object CREATOR : Parcelable.Creator<LayoutParams> {

                override fun createFromParcel(parcel: Parcel): LayoutParams {
                    return LayoutParams(
                        width = parcel.readInt(),
                        height = parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<LayoutParams?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Advice button description model.
     */
    class Button(
        val nextButton: Int,
        val endButton: Int = nextButton,
        val nextStyleAttr: Int = R.attr.materialButtonOutlinedStyle,
        val endStyleAttr: Int = R.attr.materialButtonOutlinedStyle,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Four ints are written in declaration order, and defaults are not marked, so a Button
         * whose endButton defaulted to nextButton reads back with the same number passed
         * explicitly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(nextButton)
            dest.writeInt(endButton)
            dest.writeInt(nextStyleAttr)
            dest.writeInt(endStyleAttr)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Button) return false

            if (nextButton != other.nextButton) return false
            if (endButton != other.endButton) return false
            if (nextStyleAttr != other.nextStyleAttr) return false
            if (endStyleAttr != other.endStyleAttr) return false

            return true
        }

        override fun hashCode(): Int {
            var result = nextButton
            result = 31 * result + endButton
            result = 31 * result + nextStyleAttr
            result = 31 * result + endStyleAttr
            return result
        }

        override fun toString(): String {
            return "Button(" +
                "nextButton=$nextButton, " +
                "endButton=$endButton, " +
                "nextStyleAttr=$nextStyleAttr, " +
                "endStyleAttr=$endStyleAttr" +
                ")"
        }

        internal companion object CREATOR : Parcelable.Creator<Button> {

            /**
             * The reads follow the write order exactly, so reordering either side would swap the
             * button ids and the style attributes.
             */
            override fun createFromParcel(parcel: Parcel): Button {
                return Button(
                    nextButton = parcel.readInt(),
                    endButton = parcel.readInt(),
                    nextStyleAttr = parcel.readInt(),
                    endStyleAttr = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Button?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The page count comes before the pages so the reader knows how many Page records follow;
        // two pages, for example, give the title, 2, both pages' fields, four button ints and the
        // index.
        dest.writeString(toolbarTitle)
        dest.writeInt(pages.size)
        pages.forEach { it.writeToParcel(dest, flags) }
        button.writeToParcel(dest, flags)
        dest.writeInt(currentIndex)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdviceUi) return false

        if (toolbarTitle != other.toolbarTitle) return false
        // The lists are compared element by element with Page.equals, so screens whose pages
        // differ only in params still compare equal.
        if (pages != other.pages) return false
        if (button != other.button) return false
        if (currentIndex != other.currentIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = toolbarTitle.hashCode()
        // The list hash combines Page.hashCode values, so it also ignores params and viewType.
        result = 31 * result + pages.hashCode()
        result = 31 * result + button.hashCode()
        result = 31 * result + currentIndex
        return result
    }

    override fun toString(): String {
        return "AdviceUi(" +
                "toolbarTitle=$toolbarTitle, " +
                "pages=$pages, " +
                "button=$button, " +
                "currentIndex=$currentIndex" +
                ")"
    }

    /**
     * The companion is named CREATOR so the class carries the static CREATOR field that the
     * Parcelable mechanism looks up.
     */
    internal companion object CREATOR : Parcelable.Creator<AdviceUi> {

        override fun createFromParcel(parcel: Parcel): AdviceUi {
            return AdviceUi(
                toolbarTitle = parcel.readString()!!,
                pages = parcel.readInt().let { size ->
                    buildList(size) {
                        // Pages are read one after another, size times, into a list sized up
                        // front; a count of 0 gives an empty list and moves straight on to the
                        // button.
                        repeat(size) { add(Page.CREATOR.createFromParcel(parcel)) }
                    }
                },
                button = Button.CREATOR.createFromParcel(parcel),
                currentIndex = parcel.readInt(),
            )
        }

        /**
         * This returns an empty array of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<AdviceUi?> {
            return arrayOfNulls(size)
        }
    }
}
