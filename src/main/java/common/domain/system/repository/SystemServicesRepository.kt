/*
 * Groups device queries: clipboard copy, screen lock state, available storage and app version.
 */
package common.domain.system.repository

interface SystemServicesRepository {
    fun copyInClipboard(label: String?, value: String)
    fun isScreenLocked(): Boolean
    fun getAvailableStorage(): Long
    fun getAppVersion(): String
}
