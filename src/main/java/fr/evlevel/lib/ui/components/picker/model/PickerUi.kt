/*
 * Holds a picker screen's content as an immutable value that can cross an Android Parcel: title,
 * message, an optional error notice, choices, selected positions, optional sections, an optional
 * validate-button value and how the picker closes. The secondary constructor builds a
 * single-selection value with no notice or sections. Notice, Section and the CloseBehavior
 * variants each write and read their own fields. PickerUi.writeToParcel calls them in a fixed
 * order that CREATOR.createFromParcel reads back in exactly the same order, and equals and
 * hashCode are hand-written over the fields.
 */
package fr.evlevel.lib.ui.components.picker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Because equals, hashCode and toString are written out below, the data class generates only copy
 * and the componentN functions.
 */
data class PickerUi(
    val title: CharSequence?,
    val message: CharSequence?,
    val notice: Notice?,
    val choices: List<PickerChoice>,
    val selectedIndexes: Set<Int>,
    val sections: List<Section>?,
    val validateButton: Int?,
    val isCheckable: Boolean,
    val closeBehavior: CloseBehavior,
    val hasMultiSelection: Boolean,
) : Parcelable {
    /**
     * Shorthand for a single selection: selectedIndex = 2 gives selectedIndexes {2}, and null
     * gives an empty set. It always sets hasMultiSelection to false and leaves notice and sections
     * null. With no arguments, this constructor is the one chosen, since every parameter has a
     * default.
     */
    constructor(
        title: String? = null,
        message: String? = null,
        choices: List<PickerChoice> = emptyList(),
        selectedIndex: Int? = null,
        validateButton: Int? = null,
        isCheckable: Boolean = true,
        closeBehavior: CloseBehavior = CloseBehavior.OnSelect(true),
    ) : this(
        title = title,
        message = message,
        notice = null,
        choices = choices,
        selectedIndexes = if (selectedIndex != null) setOf(selectedIndex) else emptySet(),
        hasMultiSelection = false,
        sections = null,
        validateButton = validateButton,
        isCheckable = isCheckable,
        closeBehavior = closeBehavior,
    )

    /**
     * A message tagged with a type. ERROR is the only type.
     */
    class Notice(
        val message: CharSequence,
        val type: Type,
    ) : Parcelable {
        enum class Type {
            ERROR,
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Notice) return false

            if (message != other.message) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            // With ERROR as the only constant its ordinal is 0, so the result is 31 *
            // message.hashCode().
            result = 31 * result + type.ordinal
            return result
        }

        override fun toString(): String {
            return "Notice(message=$message, type=$type)"
        }

        // The type is stored by name, not ordinal, so reordering constants keeps old parcels
        // readable. A renamed constant makes Type.valueOf throw IllegalArgumentException when the
        // parcel is read.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            TextUtils.writeToParcel(message, dest, flags)
            dest.writeString(type.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Notice> {
                // The !! holds because writeToParcel always writes a non-null message, so the
                // TextUtils reader gets a value back.
                override fun createFromParcel(parcel: Parcel) = Notice(
                    message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)!!,
                    type = Type.valueOf(parcel.readString()!!),
                )

                override fun newArray(size: Int): Array<Notice?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A titled group with an optional description. PickerUi parcels these inline, without a class
     * name.
     */
    class Section(
        val title: CharSequence,
        val description: CharSequence?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Section) return false

            if (title != other.title) return false
            if (description != other.description) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            // A null description adds 0, matching equals, which treats two null descriptions as
            // equal.
            result = 31 * result + (description?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Section(title=$title, description=$description)"
        }

        /**
         * TextUtils writes a null description in a form its reader returns as null, which is why
         * the creator uses no !! for description.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            TextUtils.writeToParcel(title, dest, flags)
            TextUtils.writeToParcel(description, dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {
                override fun createFromParcel(parcel: Parcel) = Section(
                    title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)!!,
                    description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                )

                override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Variants are written with writeParcelable, which records the concrete class so the matching
     * CREATOR is picked on read.
     */
    sealed interface CloseBehavior : Parcelable {
        class OnSelect(val withDelay: Boolean) : CloseBehavior {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The boolean travels as 1 or 0, and the creator reads any non-zero value as true.
                dest.writeInt(if (withDelay) 1 else 0)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnSelect) return false
                return withDelay == other.withDelay
            }

            /**
             * Consistent with equals: OnSelect(true) hashes to 1 and OnSelect(false) to 0.
             */
            override fun hashCode(): Int = if (withDelay) 1 else 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OnSelect> = object : Parcelable.Creator<OnSelect> {
                    override fun createFromParcel(parcel: Parcel) = OnSelect(withDelay = parcel.readInt() != 0)
                    override fun newArray(size: Int) = arrayOfNulls<OnSelect>(size)
                }
            }
        }

        /**
         * A singleton, so its creator returns the same instance and equality after unparceling
         * falls back to identity.
         */
        object OnValidate : CloseBehavior {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OnValidate> = object : Parcelable.Creator<OnValidate> {
                override fun createFromParcel(parcel: Parcel): OnValidate {
                    // Reads and drops the int that writeToParcel wrote, keeping the read position
                    // in step with the writer.
                    parcel.readInt()
                    return OnValidate
                }

                override fun newArray(size: Int) = arrayOfNulls<OnValidate>(size)
            }
        }

        /**
         * Follows the OnValidate pattern: it writes one placeholder int, and its creator reads
         * that int and returns the singleton.
         */
        object Delegated : CloseBehavior {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Delegated> = object : Parcelable.Creator<Delegated> {
                override fun createFromParcel(parcel: Parcel): Delegated {
                    parcel.readInt()
                    return Delegated
                }

                override fun newArray(size: Int) = arrayOfNulls<Delegated>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CharSequence fields compare with equals, so the same text held in different CharSequence
     * classes, such as a String and a spanned copy, may compare unequal. Choices compare through
     * PickerChoice's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerUi) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (notice != other.notice) return false
        if (choices != other.choices) return false
        if (selectedIndexes != other.selectedIndexes) return false
        if (sections != other.sections) return false
        if (validateButton != other.validateButton) return false
        if (isCheckable != other.isCheckable) return false
        if (closeBehavior != other.closeBehavior) return false
        if (hasMultiSelection != other.hasMultiSelection) return false

        return true
    }

    /**
     * Null fields add 0 and booleans add 1 or 0, matching the field-by-field checks in equals.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (notice?.hashCode() ?: 0)
        result = 31 * result + choices.hashCode()
        result = 31 * result + selectedIndexes.hashCode()
        result = 31 * result + (sections?.hashCode() ?: 0)
        result = 31 * result + (validateButton?.hashCode() ?: 0)
        result = 31 * result + (if (isCheckable) 1 else 0)
        result = 31 * result + closeBehavior.hashCode()
        result = 31 * result + (if (hasMultiSelection) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PickerUi(title=$title, message=$message, notice=$notice, choices=$choices, selectedIndexes=$selectedIndexes, sections=$sections, validateButton=$validateButton, isCheckable=$isCheckable, closeBehavior=$closeBehavior, hasMultiSelection=$hasMultiSelection)"
    }

    /**
     * Nullable fields get a 0/1 presence flag before the value, and collections get a count before
     * their items. For example, no notice, two choices, selection {1}, no sections and no validate
     * button write title, message, 0, 2, choice, choice, 1, 1, 0, 0, then the three trailing
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(message, dest, flags)
        if (notice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline, with no class name, so the reader must call Notice.CREATOR directly
            // after seeing the flag 1.
            notice.writeToParcel(dest, flags)
        }

        dest.writeInt(choices.size)
        choices.forEach {
            // writeParcelable records each choice's class, so the reader needs a class loader to
            // rebuild it.
            dest.writeParcelable(it, flags)
        }

        dest.writeInt(selectedIndexes.size)
        // Set iteration order decides the write order, and the reader rebuilds a set, so that
        // order does not affect equality.
        selectedIndexes.forEach {
            dest.writeInt(it)
        }

        if (sections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sections.size)
            sections.forEach {
                // Sections are written inline, matching the direct Section.CREATOR calls in the
                // reader.
                it.writeToParcel(dest, flags)
            }
        }

        if (validateButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(validateButton)
        }
        dest.writeInt(if (isCheckable) 1 else 0)
        // closeBehavior goes through writeParcelable so the reader can tell OnSelect, OnValidate
        // and Delegated apart by class.
        dest.writeParcelable(closeBehavior, flags)
        dest.writeInt(if (hasMultiSelection) 1 else 0)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PickerUi> {
            // Reads in exactly the order writeToParcel writes. Adding, removing or reordering a
            // field on one side without the other shifts every later read.
            override fun createFromParcel(parcel: Parcel): PickerUi {
                val title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)

                val hasNotice = parcel.readInt()
                val notice = if (hasNotice == 0) {
                    null
                } else {
                    Notice.CREATOR.createFromParcel(parcel)
                }

                val itemCount = parcel.readInt()
                val items = buildList<PickerChoice>(itemCount) {
                    repeat(itemCount) {
                        // The class loader resolves the concrete PickerChoice class. The !! holds
                        // because the list never contains null.
                        add(parcel.readParcelable(PickerUi::class.java.classLoader)!!)
                    }
                }

                val selectedIndexCount = parcel.readInt()
                // The capacity is only a size hint. Duplicates cannot arrive because the writer
                // iterated a set.
                val selectedIndexes = buildSet<Int>(selectedIndexCount) {
                    repeat(selectedIndexCount) {
                        add(parcel.readInt())
                    }
                }

                val hasSections = parcel.readInt()
                val sections = if (hasSections == 0) {
                    null
                } else {
                    val sectionCount = parcel.readInt()
                    buildList<Section>(sectionCount) {
                        repeat(sectionCount) {
                            add(Section.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                val hasValidateButton = parcel.readInt()
                val validateButton = if (hasValidateButton == 0) {
                    null
                } else {
                    parcel.readInt()
                }

                // The last three fields are read inside the argument list. Kotlin evaluates named
                // arguments in the order written, so isCheckable, closeBehavior and
                // hasMultiSelection are consumed in the same order writeToParcel wrote them.
                return PickerUi(
                    title = title,
                    message = message,
                    notice = notice,
                    choices = items,
                    selectedIndexes = selectedIndexes,
                    sections = sections,
                    validateButton = validateButton,
                    isCheckable = parcel.readInt() != 0,
                    closeBehavior = parcel.readParcelable(PickerUi::class.java.classLoader)!!,
                    hasMultiSelection = parcel.readInt() != 0,
                )
            }

            // Needed by the Parcelable contract for typed arrays: it returns size null slots.
            override fun newArray(size: Int): Array<PickerUi?> {
                return arrayOfNulls(size)
            }
        }
    }
}
