/*
 * A request's lifecycle state with an optional error. Equality and hash use only the state, so
 * ERROR and ERROR(item) compare equal.
 */
package common.presentation.common.model

class RequestStatus(val state: State, val error: ExceptionItem?) {

    companion object {
        val IDLE = RequestStatus(State.IDLE, null)
        val LOADING = RequestStatus(State.LOADING, null)
        val DONE = RequestStatus(State.DONE, null)
        val ERROR = RequestStatus(State.ERROR, null)
        /**
         * Has the same state as ERROR but carries the item. Because equality ignores the error,
         * read the error field to get it.
         */
        fun ERROR(error: ExceptionItem) = RequestStatus(State.ERROR, error)
    }

    enum class State {IDLE, LOADING, ERROR, DONE}

    // Only the state is compared; a bare State also matches.
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is RequestStatus -> state == other.state
            is State -> state == other
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String = "RequestStatus(state=$state, error=$error)"
}
