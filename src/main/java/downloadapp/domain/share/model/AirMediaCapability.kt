/*
 * Media kinds listed in a receiver's capabilities and passed when stopping a cast.
 */
package downloadapp.domain.share.model

enum class AirMediaCapability {
    PHOTO,
    VIDEO,
    UNKNOWN,
}
