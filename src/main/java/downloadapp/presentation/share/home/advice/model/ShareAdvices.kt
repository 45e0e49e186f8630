/*
 * By default this lists every Advice in declaration order and starts at index zero.
 */
package downloadapp.presentation.share.home.advice.model

data class ShareAdvices(
    val adviceList: List<Advice> = Advice.values().toList(),
    val currentIndex: Int = 0,
) {
    enum class Advice {
        CREATE,
        SET,
        SHARE,
    }
}
