/*
 * An optional custom name paired with its allowed maximum length.
 */
package downloadapp.presentation.onboarding.raid.format.name.model

data class Name(
    val custom: String?,
    val maxLength: Int,
)
