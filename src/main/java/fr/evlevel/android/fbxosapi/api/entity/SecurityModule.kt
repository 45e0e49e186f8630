package fr.evlevel.android.fbxosapi.api.entity

data class SecurityModule(
        val state: State
)
{
    /**
     * An enum class containing the SecurityModule State.
     */
    enum class State {
        /**
         * Lowercase names serve as the serialized values, since these constants carry no
         * SerializedName.
         */
        unplugged, unpaired, paired
    }
}
