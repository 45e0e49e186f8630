/*
 * Renders all checks as one string of their messages joined by newlines. An empty list yields an
 * empty string, and the icons and colors are worked out, then dropped.
 */
package common.presentation.pairing.password.prompt.mapper

import android.content.Context

import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem

internal class PasswordChecksToEasterEgg(private val context: Context) :
    (List<PasswordCheckResultItem>) -> String {
    override fun invoke(
        checks: List<PasswordCheckResultItem>,
    ) = checks.map(PasswordCheckItemToUi(context)).joinToString(separator = "\n") { item ->
        context.getString(item.message)
    }
}
