/*
 * Box system configuration, holding just the user's main storage as text.
 */
package downloadapp.domain.box.model

data class SystemConfiguration(
    val userMainStorage: String
)
