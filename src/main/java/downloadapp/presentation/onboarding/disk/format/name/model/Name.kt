/*
 * Holds a disk name: a numbered default, an optional custom text and a length limit.
 */
package downloadapp.presentation.onboarding.disk.format.name.model

data class Name(
    val default: DefaultName,
    val custom: String?,
    val maxLength: Int,
) {
    data class DefaultName(
        val index: Int,
    )
}
