/*
 * Holds the storage name that the bad-configuration screen puts into its error message.
 */
package downloadapp.presentation.download.badconfig.model

data class BadConfig(val storageName: String)
