/*
 * Thin wrapper that asks ShareRepository for the Intent that shares a text under an optional
 * title.
 */
package downloadapp.domain.share.usecase

import android.content.Intent

import common.domain.system.repository.ShareRepository

class ShareIntentUseCase(
    repository: ShareRepository,
) {

    /**
     * Public, so callers can also reach the repository directly.
     */
    val repository: ShareRepository = repository

    /**
     * The share sheet intent for the text.
     */
    fun share(title: String?, text: String): Intent = repository.share(title, text)
}
