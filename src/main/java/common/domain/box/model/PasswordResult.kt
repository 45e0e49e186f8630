/*
 * An open base class holding a success flag that each subclass sets through its constructor.
 */
package common.domain.box.model

open class PasswordResult(val isSuccess: Boolean)
