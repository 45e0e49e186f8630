/*
 * Classifies any Throwable into a CommonExceptionType, which CommonExceptionTypeToText and
 * ConfusingExceptionToLabelsMapper then turn into labels. Each domain error class maps to its own
 * type. Standard java.net and javax.net.ssl failures are grouped into CONNECTION_FAILED or
 * CONNECTION_TIMEOUT, and anything else becomes UNKNOWN. Branches are tested from top to bottom
 * and the first match wins, so order matters wherever one listed class extends another.
 */
package common.presentation.common.mapper

import common.domain.error.model.AlreadyAuthorizedException
import common.domain.error.model.AppsAuthorizationDeniedException
import common.domain.error.model.AppsAuthorizationTimeoutException
import common.domain.error.model.AppsDeniedException
import common.domain.error.model.AuthRequiredException
import common.domain.error.model.BadLoginException
import common.domain.error.model.BadXkcdException
import common.domain.error.model.BusyException
import common.domain.error.model.ConnectionRefusedException
import common.domain.error.model.DeniedFromExternalIpException
import common.domain.error.model.DiskFullException
import common.domain.error.model.ExistsException
import common.domain.error.model.InDictionnaryException
import common.domain.error.model.InsufficientRightsException
import common.domain.error.model.InternalErrorException
import common.domain.error.model.InvalidApiVersionException
import common.domain.error.model.InvalidAppTokenException
import common.domain.error.model.InvalidConnectionRequestException
import common.domain.error.model.InvalidPortException
import common.domain.error.model.InvalidRequestException
import common.domain.error.model.NetworkDownException
import common.domain.error.model.NewAppsDeniedException
import common.domain.error.model.NoEntityException
import common.domain.error.model.NoEvlevelException
import common.domain.error.model.NotEnoughDifferentCharsException
import common.domain.error.model.NotEnoughSpaceException
import common.domain.error.model.PasswordResetDeniedException
import common.domain.error.model.PendingTokenException
import common.domain.error.model.RateLimitedException
import common.domain.error.model.ServiceDownException
import common.domain.error.model.TooShortException
import common.presentation.common.model.CommonExceptionType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

/**
 * The object holds no state, so its single instance can be shared by all callers.
 */
object ExceptionToCommonType : (Throwable) -> CommonExceptionType {
    /**
     * The checks use is, so a subclass of a listed exception lands on that exception's branch
     * unless an earlier branch matches it first.
     */
    override fun invoke(exception: Throwable) = when {
        // For example, a BadLoginException becomes BAD_LOGIN, which CommonExceptionTypeToText maps
        // to the bad login string. A plain IllegalStateException matches no branch and becomes
        // UNKNOWN, which has no text and gets the generic unknown and retry labels in
        // ConfusingExceptionToLabelsMapper.
        exception is BadLoginException -> CommonExceptionType.BAD_LOGIN
        exception is TooShortException -> CommonExceptionType.TOO_SHORT
        exception is InDictionnaryException -> CommonExceptionType.IN_DICTIONNARY
        exception is BadXkcdException -> CommonExceptionType.BAD_XKCD
        exception is NotEnoughDifferentCharsException -> CommonExceptionType.NOT_ENOUGH_DIFFERENT_CHARS
        exception is AuthRequiredException -> CommonExceptionType.AUTH_REQUIRED
        exception is InvalidAppTokenException -> CommonExceptionType.APP_INVALID_TOKEN
        exception is PendingTokenException -> CommonExceptionType.PENDING_TOKEN
        exception is InsufficientRightsException -> CommonExceptionType.INSUFFICIENT_RIGHTS
        exception is DeniedFromExternalIpException -> CommonExceptionType.DENIED_FROM_EXTERNAL_IP
        exception is InvalidRequestException -> CommonExceptionType.INVALID_REQUEST
        exception is RateLimitedException -> CommonExceptionType.RATE_LIMITED
        exception is NewAppsDeniedException -> CommonExceptionType.NEW_APPS_DENIED
        exception is AppsDeniedException -> CommonExceptionType.APPS_DENIED
        // Denial and timeout get distinct types here, though both later show the same text.
        exception is AppsAuthorizationDeniedException -> CommonExceptionType.APP_AUTHORIZATION_DENIED
        exception is AppsAuthorizationTimeoutException -> CommonExceptionType.APP_AUTHORIZATION_TIMEOUT
        exception is PasswordResetDeniedException -> CommonExceptionType.PASSWORD_RESET_DENIED
        exception is InternalErrorException -> CommonExceptionType.INTERNAL_ERROR
        exception is ServiceDownException -> CommonExceptionType.SERVICE_DOWN
        exception is DiskFullException -> CommonExceptionType.DISK_FULL
        exception is InvalidConnectionRequestException -> CommonExceptionType.INVAL
        exception is NoEntityException -> CommonExceptionType.NO_ENT
        exception is NetworkDownException -> CommonExceptionType.NET_DOWN
        exception is InvalidPortException -> CommonExceptionType.INVALID_PORT
        exception is InvalidApiVersionException -> CommonExceptionType.INVALID_API_VERSION
        exception is ConnectionRefusedException -> CommonExceptionType.CONNECTION_REFUSED
        exception is NoEvlevelException -> CommonExceptionType.NO_EVLEVEL
        exception is AlreadyAuthorizedException -> CommonExceptionType.ALREADY_AUTHORIZED
        exception is BusyException -> CommonExceptionType.IS_BUSY
        // SSLHandshakeException extends SSLException, so the SSLException test alone would already
        // match it. Refused connections, unresolved hosts and TLS failures all become
        // CONNECTION_FAILED, which is shown with a retry label.
        exception is ConnectException || exception is UnknownHostException || exception is SSLHandshakeException || exception is SSLException -> CommonExceptionType.CONNECTION_FAILED
        // SocketTimeoutException is an InterruptedIOException, not a ConnectException, so the
        // branch above does not catch it and it becomes CONNECTION_TIMEOUT here.
        exception is SocketTimeoutException -> CommonExceptionType.CONNECTION_TIMEOUT
        exception is ExistsException -> CommonExceptionType.EXISTS
        // NOT_ENOUGH_SPACE is the only type that ConfusingExceptionToLabelsMapper pairs with the
        // default error title.
        exception is NotEnoughSpaceException -> CommonExceptionType.NOT_ENOUGH_SPACE
        else -> CommonExceptionType.UNKNOWN
    }
}
