/*
 * Turns a box password check into a status for each criterion plus the overall secure flag.
 * Complexity, diversity and length each become BAD when their reason flag is set and VALID
 * otherwise. The XKCD entry is added only when a custom reason is present: it is BAD for the
 * bad_xkcd code and VALID for any other value. When init is true, every included entry is INFO.
 */
package common.data.box.mapper

import common.domain.box.model.PasswordQuality
import common.domain.box.model.PasswordQuality.Status.BAD
import common.domain.box.model.PasswordQuality.Status.INFO
import common.domain.box.model.PasswordQuality.Status.VALID

import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.entity.PasswordCheck

object PasswordQualityMapper : (PasswordCheck, Boolean) -> PasswordQuality {

    override fun invoke(
        result: PasswordCheck,
        init: Boolean
    ): PasswordQuality {
        val statusMap = mutableMapOf<PasswordQuality.Type, PasswordQuality.Status>()
        statusMap += with(result.reasons) {
            PasswordQuality.Type.COMPLEXITY to when {
                init -> INFO
                !inDictionnary -> VALID
                inDictionnary -> BAD
                else -> INFO
            }
        }
        statusMap += with(result.reasons) {
            PasswordQuality.Type.DIVERSITY to when {
                init -> INFO
                !notEnoughDifferentChars -> VALID
                notEnoughDifferentChars -> BAD
                else -> INFO
            }
        }
        statusMap += with(result.reasons) {
            PasswordQuality.Type.LENGTH to when {
                init -> INFO
                !tooShort -> VALID
                tooShort -> BAD
                else -> INFO
            }
        }
        // With no custom reason the map holds only three keys, so consumers must treat XKCD as
        // optional.
        result.reasons.custom?.let {
            statusMap += PasswordQuality.Type.XKCD to when {
                init -> INFO
                it == ErrorCode.bad_xkcd.name -> BAD
                else -> VALID
            }
        }
        return PasswordQuality(statusMap, result.secure)
    }
}
