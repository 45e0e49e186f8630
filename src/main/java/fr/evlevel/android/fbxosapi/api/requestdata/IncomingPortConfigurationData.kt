/*
 * Request body that carries an incoming port number and whether it is enabled.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class IncomingPortConfigurationData(
    val inPort: Int,
    val enabled: Boolean,
)
