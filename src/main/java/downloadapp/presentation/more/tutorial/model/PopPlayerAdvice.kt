package downloadapp.presentation.more.tutorial.model

/**
 * Default page order follows the declaration order of Advice, so reordering the entries reorders
 * the pages. The default currentIndex 0 is START.
 */
data class PopPlayerAdvice(
    val adviceList: List<Advice> = Advice.values().toList(),
    val currentIndex: Int = 0,
) {
    enum class Advice {
        START,
        REMOTE,
        VLC,
        NAVIGATE,
        LOCAL,
        STORAGE,
        END,
    }
}
