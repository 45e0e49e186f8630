/*
 * Names a user storage and its status: OK, disk not found, or invalid disk state.
 */
package downloadapp.domain.storage.model

data class UserStorage(
    val state: State,
    val name: String
) {
    enum class State {
        DISK_NOT_FOUND,
        INVALID_DISK_STATE,
        OK,
    }
}
