/*
 * Holds one setting, displayPopTutorial, which may be null.
 */
package downloadapp.data.configuration.entity

data class MoreSettings(
    val displayPopTutorial: Boolean?
)
