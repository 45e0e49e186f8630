/*
 * A login result whose success flag comes from the loggedIn value the caller passes.
 */
package common.domain.box.model

class PasswordLoginResult(loggedIn: Boolean) : PasswordResult(loggedIn)
