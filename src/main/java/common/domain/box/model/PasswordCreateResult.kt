/*
 * A password creation result built with its success flag set to true.
 */
package common.domain.box.model

class PasswordCreateResult : PasswordResult(true)
