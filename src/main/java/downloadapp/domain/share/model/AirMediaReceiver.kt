/*
 * Describes a cast receiver and the media kinds it accepts.
 */
package downloadapp.domain.share.model

data class AirMediaReceiver(
    val name: String,
    val passwordProtected: Boolean,
    val capabilities: List<AirMediaCapability>,
) {

    /**
     * Takes the same fields with capabilities before passwordProtected, as an ArrayList, and only
     * reorders them for the primary constructor.
     */
    constructor(
        name: String,
        capabilities: ArrayList<AirMediaCapability>,
        passwordProtected: Boolean,
    ) : this(name, passwordProtected, capabilities)
}
