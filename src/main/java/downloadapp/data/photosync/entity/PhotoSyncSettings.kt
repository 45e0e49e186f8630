/*
 * Holds the photo sync state: the on/off switch, the destination and source folders, the video and
 * Wi-Fi-only options, the last and next run times, and whether onboarding is done.
 */
package downloadapp.data.photosync.entity

data class PhotoSyncSettings(
    val isEnabled: Boolean,                     // 自動同步是否開啟
    val destinationPath: String?,               // 目標路徑
    val folderSelection: Set<String>,           // 掃描的來源資料夾
    val syncVideos: Boolean,                    // 是否同步影片
    val useWifiOnly: Boolean,                   // 是否僅允許 Wi-Fi 同步
    val lastSyncTime: Long?,                    // 上次完成同步的時間
    val nextSyncTime: Long?,                    // 下次排程執行的時間
    val onboardingDone: Boolean                 // 引導流程是否已完成
)
