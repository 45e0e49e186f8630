/*
 * Render model: the mapped pages plus the button's text resource and style attribute.
 */
package downloadapp.presentation.onboarding.raid.type.model

internal data class RaidTypesUi(
    val pages: List<RaidTypePageUi>,
    val button: ButtonUi
) {
    data class ButtonUi(
        val text: Int,
        val styleAttr: Int
    )
}
