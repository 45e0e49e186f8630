package common.presentation.common.mapper

import common.presentation.common.model.ExceptionType

/**
 * Gives the exception type of errors that the common mapping leaves UNKNOWN, for the errors of a
 * feature.
 */
interface CustomExceptionTypeMapper : (Throwable) -> ExceptionType
