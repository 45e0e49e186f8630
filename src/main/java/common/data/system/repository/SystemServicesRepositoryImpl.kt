/*
 * Groups several unrelated system lookups: a system setting read, clipboard writes, free space on
 * the data partition and the installed version name. Each call queries the platform afresh, and
 * none of the results is cached between calls.
 */
package common.data.system.repository

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings

import common.domain.debugging.repository.CommonDebugRepository
import common.domain.system.repository.SystemServicesRepository

import downloadapp.data.debug.repository.DebugRepositoryNoOp

class SystemServicesRepositoryImpl(
    private val context: Context,
    debugRepository: DebugRepositoryNoOp,
) : SystemServicesRepository {

    private val debugRepository: CommonDebugRepository = debugRepository

    /**
     * Returns true only when the accelerometer rotation setting reads 1. Any other value, or a
     * missing setting, gives false.
     */
    override fun isScreenLocked(): Boolean {
        return try {
            val settingsValue: Int = Settings.System.getInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
            )
            settingsValue == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }

    override fun copyInClipboard(label: String?, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }

    override fun getAvailableStorage(): Long {
        debugRepository.getDiskFull()

        val stat = StatFs(Environment.getDataDirectory().path)
        // Free bytes on the data partition, e.g. 4096-byte blocks × 1,000,000 available blocks =
        // 4,096,000,000.
        return stat.blockSizeLong * stat.availableBlocksLong
    }

    override fun getAppVersion(): String {
        // From TIRAMISU on, the flags-object overload is used; older releases take the int-flags
        // one. A null versionName becomes an empty string.
        val packageInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
        return packageInfo.versionName.orEmpty()
    }
}
