/*
 * Declares the confirm and later button actions that a server reboot screen's view model handles.
 */
package common.presentation.reboot.viewmodel

interface IServerRebootViewModel {
    fun onButtonClick()
    fun onLaterButtonClick()
}
