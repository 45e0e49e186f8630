/*
 * Builds a share Intent for raw text with an optional title.
 */
package common.domain.system.repository

import android.content.Intent

interface ShareRepository {
    fun share(title: String?, rawText: String): Intent
}
