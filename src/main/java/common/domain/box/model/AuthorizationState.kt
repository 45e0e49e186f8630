/*
 * Enum of three authorization states carrying no data or behaviour.
 */
package common.domain.box.model

enum class AuthorizationState {

    INIT_PWD,
    CONNECT,
    UPDATE
}
