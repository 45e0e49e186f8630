package downloadapp.domain.vpn.repository

/**
 * Declares no members, so it serves only as a type.
 */
interface VpnClientRepository
