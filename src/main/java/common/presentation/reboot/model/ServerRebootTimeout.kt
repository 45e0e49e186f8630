package common.presentation.reboot.model

import common.presentation.common.model.BoxType

/**
 * Represents the timeout status for a specific box during operations such as server reboot.
 *
 * This class is used to manage and indicate whether a specific box (identified by [boxType])
 * is in a timeout state.
 *
 * @property isOnTimeout Indicates whether the server is currently on a timeout state.
 *                       A value of `true` signifies the server is timed out, while `false` means it is not.
 * @property boxType The specific type of box associated with the timeout status.
 */
data class ServerRebootTimeout(val isOnTimeout: Boolean, val boxType: BoxType)
