/*
 * Builds the media-style notification that Media3 shows for the audio MediaSession. It lays out
 * previous, play/pause and next actions from the player's currently available commands and takes
 * title and artist from the player's metadata. Tapping the notification opens the audio player
 * screen through a navigation deep link. A single NotificationCompat.Builder is filled in during
 * createNotification and shared with the cover loader's callback. That callback builds the
 * notification again under the same id once artwork is ready, so Media3 replaces the notification
 * that was returned first.
 */
package downloadapp.presentation.open.audio.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaStyleNotificationHelper
import androidx.navigation.NavDeepLinkBuilder

import com.google.common.collect.ImmutableList

import common.presentation.common.utils.DeepLinkExtra

import downloadapp.presentation.file.common.model.MediaResume
import downloadapp.presentation.file.common.model.OpenPath
import downloadapp.presentation.open.audio.common.ui.MusicCoverLoader
import downloadapp.presentation.open.common.media.model.Media
import downloadapp.presentation.open.common.media.model.MediaFile

import fr.evlevel.download.R

import java.util.concurrent.ExecutionException

@OptIn(UnstableApi::class)
class MusicNotificationProvider(val context: Context, val session: MediaSession) :
    MediaNotification.Provider {
    /**
     * Used to check for and create the notification channel on Android O and later.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val coverLoader = MusicCoverLoader()
    /**
     * Decoded only on first use, when the cover loader yields no bitmap; the !! throws if the
     * drawable resource cannot be loaded.
     */
    private val defaultCoverBitmap: Bitmap by lazy {
        ContextCompat.getDrawable(context, R.drawable.img_music)!!.toBitmap()
    }


    /**
     * Called by Media3 whenever the session's notification must be refreshed, so every step here
     * runs again on each player state change.
     */
    override fun createNotification(
        mediaSession: MediaSession,
        customLayout: ImmutableList<CommandButton>,
        actionFactory: MediaNotification.ActionFactory,
        onNotificationChangedCallback: MediaNotification.Provider.Callback
    ): MediaNotification {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once, and its id must match the one passed to the
            // builder below. Low importance means the notification makes no sound.
            if (notificationManager.getNotificationChannel("Audio Player Service") == null) {
                val channel = NotificationChannel(
                    "Audio Player Service",
                    "Download Station", NotificationManager.IMPORTANCE_LOW
                )
                notificationManager.createNotificationChannel(channel)
            }
        }
        val player = mediaSession.player

        val builder =
            NotificationCompat.Builder(
                context,
                "Audio Player Service"
            )
        val extensions = MediaStyleNotificationHelper.MediaStyle(session)
        //-- Add actions to the notification from defined buttons
        val availableCommands = player.availableCommands
        // Player.isPlaying is false while buffering even when playWhenReady is true, so in that
        // state the toggle offers play.
        val isPlaying = player.playWhenReady && player.isPlaying

        val customButtons = ArrayList<CommandButton>()

        //previous button
        if (availableCommands.containsAny(
                Player.COMMAND_SEEK_TO_PREVIOUS,
                Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM
            )
        ) {
            // Buttons are appended in display order: previous, then play/pause, then next. The
            // compact-view indices below rely on this order.
            customButtons.add(
                createCommandButton(
                    displayName = context.getString(R.string.media3_controls_seek_to_previous_description),
                    iconResId = R.drawable.ic_player_back_notif,
                    playerCommand = Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM
                )
            )
        }

        //toggle play/pause button
        if (availableCommands.contains(Player.COMMAND_PLAY_PAUSE)) {
            customButtons.add(
                createCommandButton(
                    displayName = if (isPlaying) context.getString(R.string.media3_controls_pause_description) else context.getString(
                        R.string.media3_controls_play_description
                    ),
                    iconResId = if (isPlaying) R.drawable.ic_player_pause_notif else R.drawable.ic_player_play_notif,
                    playerCommand = Player.COMMAND_PLAY_PAUSE
                )
            )
        }

        //next button
        if (availableCommands.contains(Player.COMMAND_SEEK_TO_NEXT)) {
            customButtons.add(
                createCommandButton(
                    displayName = context.getString(R.string.media3_controls_seek_to_next_description),
                    iconResId = R.drawable.ic_player_next_notif,
                    playerCommand = Player.COMMAND_SEEK_TO_NEXT
                )
            )
        }

        // Marks the first buttons, up to three, as compact actions. With 2 buttons this passes [0,
        // 1]; with 3 it passes [0, 1, 2]. The indices match the order in which the actions are
        // added below.
        extensions.setShowActionsInCompactView(
            * IntArray(customButtons.size.coerceAtMost(3) ){it}
        )

        //Set buttons to the notification
        //TODO how to apply a condition on a compact button ?
        customButtons.forEach { button : CommandButton ->
            val action = if (button.sessionCommand !== null) {
                //custom action
                actionFactory.createCustomActionFromCustomCommandButton(mediaSession, button)
            } else {
                //media action
                val icon: IconCompat = IconCompat.createWithResource(context, button.iconResId)
                // Buttons from createCommandButton carry a player command and no session command,
                // so they take this branch. The intent asks the session to run that command when
                // tapped.
                val intent: PendingIntent = actionFactory.createMediaActionPendingIntent(
                    mediaSession,
                    button.playerCommand.toLong()
                )
                NotificationCompat.Action(icon, button.displayName, intent)
            }

            builder.addAction(action)
        }

        val metaData = player.mediaMetadata

        // Load cover asynchronously, falling back to the default cover
        coverLoader.loadArtworkBitmap(metaData.artworkData, metaData.artworkUri) { bitmap, error ->
            try {
                // A null bitmap means no artwork was available, so the bundled default cover is
                // shown instead.
                if (bitmap === null) {
                    builder.setLargeIcon(defaultCoverBitmap)
                } else {
                    builder.setLargeIcon(bitmap)
                }
            } catch (e: ExecutionException) {
                Log.w(javaClass.simpleName, "Failed to load bitmap", e)
            }
            // When the loader reports an error, no update is posted and the notification returned
            // by this method stays as it is.
            if (!error) {
                onNotificationChangedCallback.onNotificationChanged(
                    MediaNotification(
                        NOTIFICATION_ID,
                        builder.build()
                    )
                )
            }
        }

        //Add title, description and visibility parameters to the notification
        val mediaItem: MediaItem? = player.getCurrentMediaItem()
        val mediaItemCount = player.mediaItemCount

        // Null when there is no current item or it has no request extras; the deep link then
        // carries no arguments. Missing keys fall back to empty strings.
        val deepLinkArgs = mediaItem?.requestMetadata?.extras?.let { extra ->
            val boxId = extra.getString("extra-boxId", "")
            val path = extra.getString("extra-path", "")
            val fileName = extra.getString("extra-fileName", "")
            // MediaResume's flag is true only when the playlist holds exactly one item.
            val deepLinkExtras = arrayOf<DeepLinkExtra>(
                OpenPath(boxId, path),
                MediaResume(
                    Media(MediaFile(fileName, null, null), path, emptyList()),
                    mediaItemCount == 1
                )
            )
            var bundle = Bundle()
            for (deepLinkExtra in deepLinkExtras) {
                // put may return a different Bundle; when it does, that Bundle replaces the one
                // carried into the next extra. A null result keeps the current Bundle.
                deepLinkExtra.put(bundle)?.let { bundle = it }
            }
            bundle
        }

        val pendingIntent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.main)
            .setDestination(R.id.audioPlayer)
            .setArguments(deepLinkArgs)
            .createPendingIntent()


            builder.setContentTitle(metaData.title)
            builder.setContentText(metaData.artist)
            // Dismissing the notification sends COMMAND_STOP to the session.
            builder.setDeleteIntent(
                actionFactory.createMediaActionPendingIntent(
                    mediaSession,
                    Player.COMMAND_STOP.toLong()
                )
            )
            // Prevents sound or vibration on the repeated rebuilds caused by state changes and the
            // cover callback.
            builder.setOnlyAlertOnce(true)
            builder.setSmallIcon(smallIconResId)
            builder.setStyle(extensions)

            builder.setContentIntent(pendingIntent)

            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Not ongoing, so the user can swipe it away, which fires the delete intent above.
            builder.setOngoing(false)

            // Uses the same id as the cover callback's rebuild, so the later notification replaces
            // this one instead of adding a second.
            return MediaNotification(NOTIFICATION_ID, builder.build())
    }

    // Player command button flagged as not shown in the compact view
    private fun createCommandButton(displayName: String, iconResId: Int, playerCommand: Int): CommandButton =
        CommandButton.Builder()
            .setDisplayName(displayName)
            .setIconResId(iconResId)
            .setPlayerCommand(playerCommand)
            .setExtras(Bundle().apply { putInt("COMPACT_VIEW_INDEX", -1) })
            .build()


    companion object {
        // Shared by the initial and rebuilt notifications so they occupy one notification slot.
        const val NOTIFICATION_ID = 205
        val smallIconResId = R.drawable.ic_logo_notif
    }


    /**
     * Declines every custom command; the buttons built here use player commands only.
     */
    override fun handleCustomCommand(session: MediaSession, action: String, extras: Bundle): Boolean {
        return false
    }
}
