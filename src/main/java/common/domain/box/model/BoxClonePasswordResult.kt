/*
 * PasswordResult subclass that only passes its success flag on as isSuccess.
 */
package common.domain.box.model

class BoxClonePasswordResult(success: Boolean) : PasswordResult(isSuccess = success)
