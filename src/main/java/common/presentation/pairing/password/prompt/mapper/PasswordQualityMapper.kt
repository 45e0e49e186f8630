/*
 * Converts the domain PasswordQuality into the prompt's PasswordCheckResult. Each check's type and
 * status are translated to presentation enums, and the items are sorted into two lists. LENGTH,
 * COMPLEXITY and DIVERSITY go to knownChecks, while XKCD and OTHER go to otherChecks; each list
 * keeps the iteration order of qualityChecks. Validity is copied from isSecure rather than derived
 * from the statuses.
 */
package common.presentation.pairing.password.prompt.mapper

import common.domain.box.model.PasswordQuality
import common.presentation.common.model.PasswordCheckStatus.FAILED
import common.presentation.common.model.PasswordCheckStatus.INFO
import common.presentation.common.model.PasswordCheckStatus.VALID
import common.presentation.pairing.password.prompt.model.PasswordCheckResult
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.COMPLEXITY
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.DIVERSITY
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.LENGTH
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.OTHER
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem.Type.XKCD

import fr.evlevel.download.R

internal object PasswordQualityMapper : (PasswordQuality) -> PasswordCheckResult {
    override fun invoke(item: PasswordQuality): PasswordCheckResult {
        val otherFailFastErrorItems = mutableListOf<PasswordCheckResultItem>()
        val otherErrorItems = mutableListOf<PasswordCheckResultItem>()
        // Each entry yields exactly one item, so an empty qualityChecks returns two empty lists.
        // For example, LENGTH→VALID and XKCD→BAD give knownChecks [LENGTH/VALID] and otherChecks
        // [XKCD/FAILED].
        item.qualityChecks.forEach { qualityCheck ->
            val type = when (qualityCheck.key) {
                PasswordQuality.Type.LENGTH -> LENGTH
                PasswordQuality.Type.COMPLEXITY -> COMPLEXITY
                PasswordQuality.Type.DIVERSITY -> DIVERSITY
                PasswordQuality.Type.XKCD -> XKCD
                PasswordQuality.Type.OTHER -> OTHER
            }
            val status = when (qualityCheck.value) {
                PasswordQuality.Status.VALID -> VALID
                PasswordQuality.Status.BAD -> FAILED
                PasswordQuality.Status.INFO -> INFO
            }
            // The message stored for each type matches what PasswordCheckItemToMessage derives
            // from the type. No LOGIN item is ever produced here, so that mapper's LOGIN error
            // cannot come from these items.
            when (qualityCheck.key) {
                PasswordQuality.Type.LENGTH ->
                    otherFailFastErrorItems += PasswordCheckResultItem(
                        type = type,
                        status = status,
                        message = R.string.is_long_enough,
                    )
                PasswordQuality.Type.COMPLEXITY ->
                    otherFailFastErrorItems += PasswordCheckResultItem(
                        type = type,
                        status = status,
                        message = R.string.is_not_a_common_name,
                    )
                PasswordQuality.Type.DIVERSITY ->
                    otherFailFastErrorItems += PasswordCheckResultItem(
                        type = type,
                        status = status,
                        message = R.string.at_least_n_different_characters,
                    )
                PasswordQuality.Type.XKCD ->
                    otherErrorItems += PasswordCheckResultItem(
                        type = type,
                        status = status,
                        message = R.string.bad_xkcd,
                    )
                // OTHER always stores password_check_error, whatever its status.
                PasswordQuality.Type.OTHER ->
                    otherErrorItems += PasswordCheckResultItem(
                        type = type,
                        status = status,
                        message = R.string.password_check_error,
                    )
            }
        }
        // Nothing here checks the statuses, so a result with isValid true can still hold FAILED
        // items.
        return PasswordCheckResult(
            isValid = item.isSecure,
            knownChecks = otherFailFastErrorItems,
            otherChecks = otherErrorItems
        )
    }
}
