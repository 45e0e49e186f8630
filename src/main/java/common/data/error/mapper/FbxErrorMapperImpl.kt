/*
 * Translates exceptions raised by the Evlevel OS API library into the app's domain exception
 * types, reading the errorCode of an ApiException and the class of any other exception. The
 * mapping is a flat table in which several inputs can share one domain type. A null result means
 * that no translation exists, not that something failed.
 */
package common.data.error.mapper

import common.domain.error.model.AccessDeniedException
import common.domain.error.model.AlreadyAuthorizedException
import common.domain.error.model.AlreadyRunningException
import common.domain.error.model.AppsAuthorizationDeniedException
import common.domain.error.model.AppsAuthorizationTimeoutException
import common.domain.error.model.AppsDeniedException
import common.domain.error.model.AuthRequiredException
import common.domain.error.model.AuthenticationException
import common.domain.error.model.BadAppException
import common.domain.error.model.BadArgumentException
import common.domain.error.model.BadFormatException
import common.domain.error.model.BadIpException
import common.domain.error.model.BadLoginException
import common.domain.error.model.BadParams2Exception
import common.domain.error.model.BadParamsException
import common.domain.error.model.BadServiceException
import common.domain.error.model.BadXkcdException
import common.domain.error.model.BusyException
import common.domain.error.model.ConnectionRefusedException
import common.domain.error.model.DeniedFromExternalIpException
import common.domain.error.model.DestinationConflictException
import common.domain.error.model.DiskFullException
import common.domain.error.model.ExistsException
import common.domain.error.model.InDictionnaryException
import common.domain.error.model.InsecurePasswordException
import common.domain.error.model.InsufficientRightsException
import common.domain.error.model.InternalErrorException
import common.domain.error.model.InvalidApiVersionException
import common.domain.error.model.InvalidAppTokenException
import common.domain.error.model.InvalidConnectionRequestException
import common.domain.error.model.InvalidIdException
import common.domain.error.model.InvalidNextHopException
import common.domain.error.model.InvalidPortException
import common.domain.error.model.InvalidProviderException
import common.domain.error.model.InvalidRequestException
import common.domain.error.model.NetworkDownException
import common.domain.error.model.NewAppsDeniedException
import common.domain.error.model.NoDeviceFoundException
import common.domain.error.model.NoEntityException
import common.domain.error.model.NoEvlevelException
import common.domain.error.model.NotEnoughDifferentCharsException
import common.domain.error.model.NotSubscribedException
import common.domain.error.model.PasswordResetDeniedException
import common.domain.error.model.PathNotFoundException
import common.domain.error.model.PendingTokenException
import common.domain.error.model.RateLimitedException
import common.domain.error.model.ServiceDownException
import common.domain.error.model.TooShortException

import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.core.error.ApiException
import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper

import java.net.UnknownHostException

class FbxErrorMapperImpl : FbxErrorMapper {
    /**
     * Only ApiException and UnknownHostException are translated, and the input is never returned.
     * Each branch builds a new instance with no arguments, so the original message and cause are
     * not carried over: an ApiException with errorCode bad_login, for example, becomes a plain
     * BadLoginException.
     */
    override fun invoke(exception: java.lang.Exception): java.lang.Exception? {
        return when (exception) {
            is ApiException -> when (exception.errorCode) {
                // The first five codes each get their own type, so a caller can tell them apart by
                // class alone.
                ErrorCode.bad_login -> BadLoginException()
                ErrorCode.too_short -> TooShortException()
                ErrorCode.in_dictionnary -> InDictionnaryException()
                ErrorCode.bad_xkcd -> BadXkcdException()
                ErrorCode.not_enough_different_chars -> NotEnoughDifferentCharsException()
                ErrorCode.auth_required -> AuthRequiredException()
                // The class name differs from the code here, because invalid_token becomes
                // InvalidAppTokenException, so trace this case by the code rather than by the
                // class name.
                ErrorCode.invalid_token -> InvalidAppTokenException()
                ErrorCode.pending_token -> PendingTokenException()
                ErrorCode.insufficient_rights -> InsufficientRightsException()
                ErrorCode.denied_from_external_ip -> DeniedFromExternalIpException()
                ErrorCode.invalid_request -> InvalidRequestException()
                ErrorCode.ratelimited -> RateLimitedException()
                ErrorCode.new_apps_denied -> NewAppsDeniedException()
                ErrorCode.apps_denied -> AppsDeniedException()
                ErrorCode.apps_authorization_denied -> AppsAuthorizationDeniedException()
                ErrorCode.apps_authorization_timeout -> AppsAuthorizationTimeoutException()
                ErrorCode.password_reset_denied -> PasswordResetDeniedException()
                ErrorCode.internal_error -> InternalErrorException()
                ErrorCode.service_down -> ServiceDownException()
                ErrorCode.disk_full -> DiskFullException()
                // Several terse codes from here on map to descriptive class names, so a class name
                // alone does not reveal its code; inval, for instance, becomes
                // InvalidConnectionRequestException.
                ErrorCode.inval -> InvalidConnectionRequestException()
                ErrorCode.nodev -> NoDeviceFoundException()
                ErrorCode.noent -> NoEntityException()
                // netdown shares NetworkDownException with the UnknownHostException branch below,
                // which turns a failed host-name lookup into the same type, so a caller cannot
                // tell a reported outage from a lookup failure by type.
                ErrorCode.netdown -> NetworkDownException()
                ErrorCode.busy -> BusyException()
                ErrorCode.invalid_port -> InvalidPortException()
                ErrorCode.insecure_password -> InsecurePasswordException()
                ErrorCode.invalid_provider -> InvalidProviderException()
                ErrorCode.invalid_next_hop -> InvalidNextHopException()
                ErrorCode.invalid_api_version -> InvalidApiVersionException()
                ErrorCode.invalid_id -> InvalidIdException()
                ErrorCode.path_not_found -> PathNotFoundException()
                ErrorCode.access_denied -> AccessDeniedException()
                ErrorCode.destination_conflict -> DestinationConflictException()
                // The exists and exist spellings both become ExistsException, so either code is
                // handled the same way.
                ErrorCode.exists -> ExistsException()
                ErrorCode.exist -> ExistsException()
                ErrorCode.connection_refused -> ConnectionRefusedException()
                ErrorCode.no_evlevel -> NoEvlevelException()
                ErrorCode.already_authorized -> AlreadyAuthorizedException()
                // The numbered codes are not contiguous: only ERR_001 to ERR_005, ERR_009,
                // ERR_010, ERR_030 and ERR_031 are listed, and any other code not named in this
                // table falls to the else branch and gives null.
                ErrorCode.ERR_001 -> BadArgumentException()
                ErrorCode.ERR_002 -> BadParamsException()
                // ERR_002 and ERR_003 stay distinct, as BadParamsException and
                // BadParams2Exception, instead of sharing one type.
                ErrorCode.ERR_003 -> BadParams2Exception()
                ErrorCode.ERR_004 -> BadFormatException()
                ErrorCode.ERR_005 -> BadServiceException()
                ErrorCode.ERR_009 -> BadAppException()
                ErrorCode.ERR_010 -> BadIpException()
                ErrorCode.ERR_030 -> AuthenticationException()
                ErrorCode.ERR_031 -> NotSubscribedException()
                ErrorCode.already_running -> AlreadyRunningException()
                else -> null
            }
            is UnknownHostException -> NetworkDownException()
            else -> null
        }
    }
}
