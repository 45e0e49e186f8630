/*
 * Pairs an optional BoxModel with one of five states; two statuses are equal only when both box
 * and state match.
 */
package common.domain.box.model

class BoxStatus(
    val boxModel: BoxModel?,
    val state: State
) {

    enum class State {

        OK,
        NEED_RIGHTS,
        NO_BOX,
        NO_CURRENT_BOX,
        NEED_UPDATE
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is BoxStatus -> boxModel == other.boxModel && state == other.state

        else -> false
    }

    /**
     * A null box adds 0, leaving only the state's hash.
     */
    override fun hashCode(): Int = 31 * (boxModel?.hashCode() ?: 0) + state.hashCode()

    override fun toString(): String = "BoxStatus(" +
            "boxModel=$boxModel, " +
            "state=$state)"
}
