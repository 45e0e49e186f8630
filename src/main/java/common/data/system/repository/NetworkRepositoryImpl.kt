/*
 * Reports whether the active network is metered, answering false when ConnectivityManager could
 * not be obtained.
 */
package common.data.system.repository

import android.content.Context
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat

import common.domain.system.repository.NetworkRepository

class NetworkRepositoryImpl(
    context: Context
) : NetworkRepository {

    /**
     * Resolved once, at construction.
     */
    private val connectivity: ConnectivityManager? = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    override fun isActiveNetworkMetered(): Boolean {
        return connectivity?.isActiveNetworkMetered ?: false
    }
}
