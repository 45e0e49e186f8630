package common.presentation.more.apps.model

/**
 * A sibling application offered on the other-apps screen, and whether it is installed on the
 * phone (its button then opens it, otherwise its store page).
 */
sealed interface OtherApplication {
    val isInstalled: Boolean

    data class Account(override val isInstalled: Boolean) : OtherApplication
    data class EvlevelDownload(override val isInstalled: Boolean) : OtherApplication
    data class EvlevelNetwork(override val isInstalled: Boolean) : OtherApplication
    data class EvlevelSecurity(override val isInstalled: Boolean) : OtherApplication
    data class Oqee(override val isInstalled: Boolean) : OtherApplication
}
