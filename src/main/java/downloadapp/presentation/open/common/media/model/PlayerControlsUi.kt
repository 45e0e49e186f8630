/*
 * Control state: visibility, whether changes apply at once, the play icon, next enablement,
 * shuffle and repeat buttons.
 */
package downloadapp.presentation.open.common.media.model

data class PlayerControlsUi(
    val show: Boolean,
    val immediate: Boolean,
    val playResId: Int,
    val nextEnabled: Boolean,
    val shuffleButton: ControlButton,
    val repeatButton: ControlButton
) {
    /**
     * Each button pairs a drawable with a theme attribute resource id.
     */
    data class ControlButton(val drawableResId: Int, val themeAttrResId: Int)
}
