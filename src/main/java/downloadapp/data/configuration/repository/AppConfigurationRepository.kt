/*
 * Stores app settings in Android SharedPreferences files. Each box gets its own file named after
 * its id, the last paired box type goes in "app-preferences", and in-app review state goes in
 * "review-preferences". Getters turn stored primitives into settings objects and use a default for
 * any missing key. Setters write through an editor with apply(), which updates memory at once and
 * writes to disk in the background. The class holds no cached state beyond the Context, so every
 * call reads from or writes to the named file directly.
 */
package downloadapp.data.configuration.repository

import android.content.Context
import android.content.SharedPreferences
import common.data.review.model.ReviewSettings
import common.data.review.repository.ReviewSettingsRepository
import common.domain.box.model.BoxModel
import common.domain.pairing.repository.BoxPairingSettingsRepository
import downloadapp.data.configuration.entity.DownloadSettings
import downloadapp.data.configuration.entity.MoreSettings
import downloadapp.data.photosync.entity.PhotoSyncSettings

class AppConfigurationRepository(
    val context: Context,
) : BoxPairingSettingsRepository, ReviewSettingsRepository {
    /**
     * Calls with the same boxId share one file, so settings for different boxes never mix.
     */
    fun getBoxPreferences(boxId: String): SharedPreferences = context.getSharedPreferences("boxPreferences-$boxId", Context.MODE_PRIVATE)

    fun getDownloadSettings(boxId: String): DownloadSettings {
        val boxPreferences = getBoxPreferences(boxId)
        // The stored int is used as an index into NewDownloadType.values(). A missing key gives 0,
        // the first constant, and a stored 1 selects the second, so only valid positions may be
        // written.
        val newDownloadType =
            DownloadSettings.NewDownloadType.values()[boxPreferences.getInt(
                "newDownloadType",
                0,
            )]
        val newDownloadWarningDismissed = boxPreferences.getBoolean("newDownloadWarningDismissed", false)
        return DownloadSettings(newDownloadType, newDownloadWarningDismissed)
    }

    fun getMoreSettings(boxId: String): MoreSettings {
        val boxPreferences = getBoxPreferences(boxId)
        val isPopTutorialDisplayed = boxPreferences.getBoolean("display_pop_tutorial", false)
        // Tells "never set" apart from false: when the key is absent the result is null, so
        // callers can tell whether a value was ever recorded.
        val displayPopTutorial = if (!boxPreferences.contains("display_pop_tutorial")) {
            null
        } else {
            isPopTutorialDisplayed
        }
        return MoreSettings(
            displayPopTutorial = displayPopTutorial,
        )
    }

    /**
     * The enum is stored by its name. A missing key returns null, and a stored string that is not
     * a constant name makes valueOf throw IllegalArgumentException.
     */
    override fun getLastPairingBoxType(): BoxModel.Type? =
        context.getSharedPreferences("app-preferences", Context.MODE_PRIVATE).getString("last_pairing_box_type", null)
            ?.let { BoxModel.Type.valueOf(it) }

    override fun setLastPairingBoxType(type: BoxModel.Type) {
        context
            .getSharedPreferences("app-preferences", Context.MODE_PRIVATE)
            .edit()
            .putString("last_pairing_box_type", type.name)
            .apply()
    }

    fun getInAppReviewPreferences(): SharedPreferences = context.getSharedPreferences("review-preferences", Context.MODE_PRIVATE)

    /**
     * Before anything has been saved, this reads as a count of 0, a timestamp of 0L and not ready
     * to display.
     */
    override fun getInAppReviewSettings(): ReviewSettings =
        getInAppReviewPreferences().run {
            ReviewSettings(
                displayCount = getInt("reviewCount", 0),
                lastInAppReviewDisplay = getLong("lastInAppReviewDisplay", 0L),
                readyToDisplay = getBoolean("readyToDisplay", false),
            )
        }

    /**
     * Writes the same three keys that getInAppReviewSettings reads, in one editor, so they are
     * applied together.
     */
    override fun setInAppReviewSettings(value: ReviewSettings) {
        getInAppReviewPreferences()
            .edit()
            .putBoolean("readyToDisplay", value.readyToDisplay)
            .putLong("lastInAppReviewDisplay", value.lastInAppReviewDisplay)
            .putInt("reviewCount", value.displayCount)
            .apply()
    }

    /**
     * Any key may be passed and shares the review file with the three fixed keys; a key with no
     * stored count reads as 0.
     */
    override fun getReviewActionCount(key: String): Int = getInAppReviewPreferences().getInt(key, 0)

    override fun setReviewActionCount(
        key: String,
        count: Int,
    ) {
        getInAppReviewPreferences()
            .edit()
            .putInt(key, count)
            .apply()
    }

    fun getPhotoSyncSettings(boxId: String): PhotoSyncSettings {
        val boxPreferences = getBoxPreferences(boxId)
        // Missing keys fall back to disabled, no destination, an empty folder set, videos off and
        // Wi-Fi only on. A stored time that is not positive comes back as null, so the default -1
        // or a stored 0 both read as "no time".
        return PhotoSyncSettings(
            isEnabled = boxPreferences.getBoolean("isPhotoSyncEnabled", false),
            destinationPath = boxPreferences.getString("photoSyncDestinationPath", null),
            folderSelection = boxPreferences.getStringSet("photoSyncFolderSelection", setOf()) ?: setOf(),
            syncVideos = boxPreferences.getBoolean("photoSyncVideo", false),
            useWifiOnly = boxPreferences.getBoolean("photoSyncWifiOnly", true),
            lastSyncTime = boxPreferences.getLong("photoSyncLastSyncTime", -1L).takeIf { it > 0 },
            nextSyncTime = boxPreferences.getLong("photoSyncNextSyncTime", -1L).takeIf { it > 0 },
            onboardingDone = boxPreferences.getBoolean("photoSyncOnboardingDone", false),
        )
    }

    fun setPhotoSyncSettings(
        boxId: String,
        settings: PhotoSyncSettings,
    ) {
        getBoxPreferences(boxId)
            .edit()
            .apply {
                putBoolean("isPhotoSyncEnabled", settings.isEnabled)
                putString("photoSyncDestinationPath", settings.destinationPath)
                putStringSet("photoSyncFolderSelection", settings.folderSelection)
                putBoolean("photoSyncVideo", settings.syncVideos)
                putBoolean("photoSyncWifiOnly", settings.useWifiOnly)
                // A null time is skipped rather than removed, so an earlier stored time stays in
                // the file and getPhotoSyncSettings keeps returning it.
                settings.lastSyncTime?.let { putLong("photoSyncLastSyncTime", it) }
                settings.nextSyncTime?.let { putLong("photoSyncNextSyncTime", it) }
                putBoolean("photoSyncOnboardingDone", settings.onboardingDone)
                // Inside this block, apply() resolves to the Editor's own apply(), which saves
                // every put made above in one step.
                apply()
            }
    }
}
