/*
 * Binds the track selection sheet: a CoordinatorLayout root holding a title, an audio track
 * section, a close icon and a subtitle track section. bind checks these four children in order and
 * binds both sections through VideoPlayerTrackListBinding. Each section must therefore hold a
 * list, a placeholder and a title of its own. The first missing view ends the walk in a
 * NullPointerException carrying its resource name.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerTracksSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

    /**
     * The audio and subtitle sections share one binding type, with a separate instance over each
     * included view.
     */
    public final VideoPlayerTrackListBinding playerTrackAudioContainer;
    public final ImageView playerTrackClose;
    public final VideoPlayerTrackListBinding playerTrackSubtitleContainer;

    public VideoPlayerTracksSelectionBinding(@NonNull CoordinatorLayout rootView, VideoPlayerTrackListBinding playerTrackAudioContainer, ImageView playerTrackClose, VideoPlayerTrackListBinding playerTrackSubtitleContainer) {
    this.rootView = rootView;
        this.playerTrackAudioContainer = playerTrackAudioContainer;
        this.playerTrackClose = playerTrackClose;
        this.playerTrackSubtitleContainer = playerTrackSubtitleContainer;
    }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

    public static VideoPlayerTracksSelectionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.video_player_tracks_selection, null, false));
    }

    public static VideoPlayerTracksSelectionBinding bind(View rootView) {
        // The title with id partition_picker_title must exist but is not stored. If it is absent,
        // id keeps this starting value for the message.
        int id = R.id.partition_picker_title;
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.partition_picker_title)) != null) {
            int audioContainerId = R.id.player_track_audio_container;
            View audioContainerView = ViewBindings.findChildViewById(rootView, R.id.player_track_audio_container);
            if (audioContainerView != null) {
                // A failure inside this nested bind throws its own NullPointerException, naming
                // for instance player_track_list rather than player_track_audio_container. The
                // close and subtitle checks after it then never run.
                VideoPlayerTrackListBinding audioContainer = VideoPlayerTrackListBinding.bind(audioContainerView);
                int closeId = R.id.player_track_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.player_track_close);
                if (imageView != null) {
                    int subtitleContainerId = R.id.player_track_subtitle_container;
                    View subtitleContainerView = ViewBindings.findChildViewById(rootView, R.id.player_track_subtitle_container);
                    if (subtitleContainerView != null) {
                        VideoPlayerTrackListBinding subtitleContainer = VideoPlayerTrackListBinding.bind(subtitleContainerView);
                        // The root is cast only after all four checks pass, and a root of another
                        // type throws ClassCastException here.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                        return new VideoPlayerTracksSelectionBinding(coordinatorLayout, audioContainer, imageView, subtitleContainer);
                    }
                    id = subtitleContainerId;
                } else {
                    id = closeId;
                }
            } else {
                id = audioContainerId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
