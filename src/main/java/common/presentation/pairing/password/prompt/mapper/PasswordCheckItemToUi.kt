/*
 * Turns one check result item into its display triple. The message comes from
 * PasswordCheckItemToMessage, while the icon and the color are picked from the status alone.
 */
package common.presentation.pairing.password.prompt.mapper

import android.content.Context

import common.presentation.common.model.PasswordCheckStatus.FAILED
import common.presentation.common.model.PasswordCheckStatus.INFO
import common.presentation.common.model.PasswordCheckStatus.VALID
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem
import common.presentation.pairing.password.prompt.model.PasswordCheckUi

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.resources.resolveColor

/**
 * Holds a Context only to turn theme color attributes into color values.
 */
internal class PasswordCheckItemToUi(private val context: Context) :
    (PasswordCheckResultItem) -> PasswordCheckUi.Item {
    override fun invoke(item: PasswordCheckResultItem) = PasswordCheckUi.Item(
        message = PasswordCheckItemToMessage(item),
        icon = when (item.status) {
            VALID -> R.drawable.ic_correct
            FAILED -> R.drawable.ic_wrong
            // INFO shares the wrong icon with FAILED, so only its neutral color tells the two
            // apart on screen.
            INFO -> R.drawable.ic_wrong
        },
        color = when (item.status) {
            VALID -> context.resolveColor(R.attr.colorOk)
            FAILED -> context.resolveColor(R.attr.colorError)
            INFO -> context.resolveColor(R.attr.colorOnBackground)
        },
    )
}
