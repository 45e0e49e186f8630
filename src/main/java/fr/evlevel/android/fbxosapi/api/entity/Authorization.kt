package fr.evlevel.android.fbxosapi.api.entity

/**
 * appToken is nullable, so only trackId is guaranteed present.
 */
data class Authorization(
    /**
     * The app_token, may be null.
     */
    val appToken: String?,
    /**
     * The track identifier, used to check the authorization status.
     */
    val trackId: Int
)
