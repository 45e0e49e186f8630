package common.presentation.pairing.password.prompt.mapper

import common.presentation.common.model.PasswordCheckStatus.FAILED
import common.presentation.common.model.PasswordCheckStatus.VALID
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.COMPLEXITY
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.DIVERSITY
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.LENGTH
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.LOGIN
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.OTHER
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.XKCD

import fr.evlevel.download.R

/**
 * The string comes from the item's type, and for LOGIN also from its status. The item's own
 * message field is never read. A LOGIN item with INFO status throws IllegalStateException. Any
 * type not listed here falls back to password_check_error.
 */
internal object PasswordCheckItemToMessage : (PasswordCheckResultItem) -> Int {
    override fun invoke(item: PasswordCheckResultItem): Int = when (item.type) {
        LENGTH -> R.string.is_long_enough
        COMPLEXITY -> R.string.is_not_a_common_name
        DIVERSITY -> R.string.at_least_n_different_characters
        XKCD -> R.string.bad_xkcd
        // LOGIN carries the login check result
        LOGIN -> when (item.status) {
            VALID -> R.string.good_login
            FAILED -> R.string.bad_login
            else -> error("LOGIN type status must be VALID or FAILED")
        }
        else -> R.string.password_check_error
    }
}
