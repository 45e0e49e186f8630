package common.data.system.repository

import android.content.Intent

import common.domain.system.repository.ShareRepository

/**
 * Shares text through the system share sheet.
 */
class ShareRepositoryImpl : ShareRepository {

    /**
     * A chooser over the apps that take plain text, titled [title] when one is given.
     */
    override fun share(title: String?, rawText: String): Intent {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, rawText)
        }
        return Intent.createChooser(sendIntent, title)
    }
}
