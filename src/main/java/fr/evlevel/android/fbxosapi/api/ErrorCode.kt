package fr.evlevel.android.fbxosapi.api

/**
 * All possible error_code
 */
enum class ErrorCode {
    /**
     * Auth required
     */
    auth_required,

    /**
     * Invalid login
     */
    bad_login,

    /**
     * Password is too short
     */
    too_short,

    /**
     * Contained in dictionary
     */
    in_dictionnary,

    /**
     * Like correct horse battery staple
     */
    bad_xkcd,

    /**
     * need multiple char classes
     */
    not_enough_different_chars,

    /**
     * Wrong token
     */
    invalid_token,

    /**
     * Pending token
     */
    pending_token,

    /**
     * Insufficient rights
     */
    insufficient_rights,

    /**
     * Source IP is denied
     */
    denied_from_external_ip,

    /**
     * Invalid request
     */
    invalid_request,

    /**
     * Ratelimited
     */
    ratelimited,

    /**
     * New Apps denied
     */
    new_apps_denied,

    /**
     * Application is denied
     */
    apps_authorization_denied,

    /**
     * Application authorization has timed out
     */
    apps_authorization_timeout,

    /**
     * Password reset is denied
     */
    password_reset_denied,

    /**
     * Applications are denied
     */
    apps_denied,

    /**
     * Unexpected internal server error
     */
    internal_error,

    /**
     * Service is down
     */
    service_down,

    /**
     * Disk is full
     */
    disk_full,

    /**
     * Operation failed
     */
    op_failed,

    /**
     * Disk is busy
     */
    disk_busy,

    /**
     * Can't start array
     */
    array_start_failed,

    /**
     * Can't stop array
     */
    array_stop_failed,

    /**
     * Array is not known
     */
    array_not_found,

    /**
     * Invalid parameters
     */
    inval,

    /**
     * Ressource is not available
     */
    nodev,

    /**
     * Can't find element
     */
    noent,

    /**
     * Interface is down
     */
    netdown,

    /**
     * Ressource is busy
     */
    busy,

    /**
     * Invalid port parameter
     */
    invalid_port,

    /**
     * Password does not match requirements
     */
    insecure_password,

    /**
     * Invalid Provider ID
     */
    invalid_provider,

    /**
     * Invalid gateway
     */
    invalid_next_hop,

    /**
     * Invalid API version in URL
     */
    invalid_api_version,

    /**
     * Invalid MAC filter
     */
    inval_wps_macfilter,

    /**
     * Invalid (WPA/WPA2) Encryption method
     */
    inval_wps_needs_ccmp,

    /**
     * Invalid ID format
     */
    invalid_id,

    /**
     * Can't find path
     */
    path_not_found,

    /**
     * Access denied
     */
    access_denied,

    /**
     * Mount point is busy
     */
    destination_conflict,

    /**
     * Task has been canceled
     */
    cancelled,

    /**
     * Task was not found
     */
    task_not_found,

    /**
     * HTTP error
     */
    http,

    /**
     * The url is wrong or cannot be reached
     */
    invalid_url,

    /**
     * Operation is not possible on this task
     */
    invalid_operation,

    /**
     * Destination file already exists
     */
    invalid_file,

    /**
     * Impossible to open destination file
     */
    ctx_file_error,

    /**
     * Impossible to wake up NAS
     */
    hibernating,

    /**
     * Too many tasks
     */
    too_many_tasks,

    /**
     * Destination already exists
     */
    exists,

    /**
     * Source does not exist     */
    exist,

    /**
     * Connection refused
     */
    connection_refused,

    /**
     * VPN server doesn't match
     */
    no_evlevel,

    /**
     * Config is already authorized
     */
    already_authorized,

    /**
     * CRC is bad
     */
    ecrc,

    /**
     * Provided ovpn config is malformed
     */
    openvpn_config_malformed,

    /**
     * Provided I/G config is not supported
     */
    openvpn_config_notsup,

    /**
     * These constants carry no description. Enum names are matched by exact spelling when
     * converted from or to strings, so renaming or recasing any constant in this enum changes the
     * string it stands for. Putting new constants in the middle shifts the ordinal of every later
     * one, already_running included, which matters wherever ordinals are stored or compared.
     */
    ERR_001,
    ERR_002,
    ERR_003,
    ERR_004,
    ERR_005,
    ERR_009,
    ERR_010,
    ERR_030,
    ERR_031,

    /**
     * File is already running
     */
    already_running,
}
