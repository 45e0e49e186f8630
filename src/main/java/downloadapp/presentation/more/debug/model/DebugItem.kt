/*
 * Models debug screen entries as a sealed hierarchy grouped into overrides, analytics, mock box,
 * photo sync and rating. Each entry has an Int id. canClear is false unless overridden, and only
 * the two Override types set it through their constructor.
 */
package downloadapp.presentation.more.debug.model

sealed interface DebugItem {
    val id: Int
    val canClear: Boolean
        get() = false

    sealed interface Override : DebugItem {
        data class DiskSpace(
            override val id: Int,
            val full: Boolean,
            override val canClear: Boolean,
        ): Override

        data class OpenFile(
            override val id: Int,
            val mode: Mode,
            override val canClear: Boolean,
        ): Override {

            enum class Mode {
                DEFAULT,
                CONTENT,
                NONE_AVAILABLE
            }
        }
    }

    /**
     * Analytics, MockBox, PhotoSync and Rating are sealed classes, so a when over DebugItem can
     * list their subclasses exhaustively.
     */
    sealed class Analytics : DebugItem {
        data class Log(
            override val id: Int,
            val show: Boolean
        ) : Analytics()

        data class ValidationMode(
            override val id: Int,
            val mode: DebugAnalyticsMode
        ) : Analytics()
    }

    sealed class MockBox : DebugItem {
        data class Create(
            override val id: Int,
        ): MockBox()
    }

    sealed class PhotoSync : DebugItem {
        data class Clear(
            val boxId: String,
            override val id: Int,
        ): PhotoSync() {
            // Constructor takes boxId first, but id leads in hashCode and toString.
            override fun hashCode(): Int = id * 31 + boxId.hashCode()

            /**
             * Equals is still the generated one and compares boxId and id. It agrees with the
             * custom hashCode because both use the same two fields, so equal items still hash
             * alike.
             */
            override fun toString(): String = "Clear(id=$id, boxId=$boxId)"
        }

        data class IsOnboardingDone(
            override val id: Int,
            val onboardingDone: Boolean
        ) : PhotoSync()
    }

    sealed class Rating: DebugItem {
        /**
         * value is nullable here, while the count items below hold a non-null Int.
         */
        data class DisplayDate(
            override val id: Int,
            val value: Long?
        ): Rating()

        data class DisplayCount(
            override val id: Int,
            val value: Int,
        ): Rating()

        data class DisplayAudioCount(
            override val id: Int,
            val value: Int,
        ): Rating()

        data class DisplayVideoCount(
            override val id: Int,
            val value: Int,
        ): Rating()

        data class Reset(
            override val id: Int
        ): Rating()
    }
}
