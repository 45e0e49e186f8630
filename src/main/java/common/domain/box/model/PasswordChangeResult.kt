/*
 * A password change result whose success flag is fixed to true when it is built.
 */
package common.domain.box.model

class PasswordChangeResult : PasswordResult(true)
