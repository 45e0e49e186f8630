/*
 * Binds the player's control overlay: a constraint-layout root with a bottom-controls group, a
 * mask frame, play/pause, screen-rotation and tracks buttons, and three included sections for the
 * timeline and the two seek areas. bind checks twelve children in a fixed order and wraps each
 * included section in its own binding as soon as it is found. Four layout helpers, one barrier and
 * three guidelines, must be present but are not kept as fields. The first missing child ends the
 * walk with a NullPointerException naming its resource.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerOverlayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so this one
     * field can show or hide the bottom controls together. Its members are defined in the layout.
     */
    public final Group playerBottomControls;
    public final FrameLayout playerOverlayMask;
    public final ImageButton playerPlayPause;
    public final ImageButton playerScreenRotation;
    /**
     * The timeline and the two seek areas are included layouts, exposed as their own bindings.
     * Their inner views are reached through these fields.
     */
    public final MediaPlayerTimelineBinding playerTimeline;
    public final ImageButton playerTracks;
    public final MediaPlayerSeekBackwardBinding seekBackwardLayout;
    public final MediaPlayerSeekForwardBinding seekForwardLayout;

    public VideoPlayerOverlayBinding(ConstraintLayout rootView, Group playerBottomControls, FrameLayout playerOverlayMask, ImageButton playerPlayPause, ImageButton playerScreenRotation, MediaPlayerTimelineBinding playerTimeline, ImageButton playerTracks, MediaPlayerSeekBackwardBinding seekBackwardLayout, MediaPlayerSeekForwardBinding seekForwardLayout) {
        this.rootView = rootView;
        this.playerBottomControls = playerBottomControls;
        this.playerOverlayMask = playerOverlayMask;
        this.playerPlayPause = playerPlayPause;
        this.playerScreenRotation = playerScreenRotation;
        this.playerTimeline = playerTimeline;
        this.playerTracks = playerTracks;
        this.seekBackwardLayout = seekBackwardLayout;
        this.seekForwardLayout = seekForwardLayout;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static VideoPlayerOverlayBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the tree is detached and root layout parameters from the
        // file are dropped. Attach getRoot() yourself.
        return bind(inflater.inflate(R.layout.video_player_overlay, null, false));
    }

    public static VideoPlayerOverlayBinding bind(View rootView) {
        // id begins at the barrier, the first of twelve checks. Each failed check's else branch
        // stores its own id, so the thrown message names exactly one view: the first absent one in
        // check order.
        int id = R.id.player_bottom_buttons_barrier;
        // This is a required helper view. A view with this id but another type throws
        // ClassCastException at the cast. If the view is absent, id keeps its starting value and
        // the message names player_bottom_buttons_barrier.
        if (((Barrier) ViewBindings.findChildViewById(rootView, R.id.player_bottom_buttons_barrier)) != null) {
            int bottomControlsId = R.id.player_bottom_controls;
            Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.player_bottom_controls);
            if (group != null) {
                int bottomGuidelineId = R.id.player_bottom_guideline;
                if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.player_bottom_guideline)) != null) {
                    int overlayMaskId = R.id.player_overlay_mask;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.player_overlay_mask);
                    if (frameLayout != null) {
                        int playPauseId = R.id.player_play_pause;
                        ImageButton playPauseButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.player_play_pause);
                        if (playPauseButton != null) {
                            int screenRotationId = R.id.player_screen_rotation;
                            ImageButton screenRotationButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.player_screen_rotation);
                            if (screenRotationButton != null) {
                                int timelineId = R.id.player_timeline;
                                View timelineView = ViewBindings.findChildViewById(rootView, R.id.player_timeline);
                                if (timelineView != null) {
                                    // The timeline binding is created the moment its view is
                                    // found. If a later check such as player_tracks fails, it is
                                    // discarded along with the rest.
                                    MediaPlayerTimelineBinding timeline = MediaPlayerTimelineBinding.bind(timelineView);
                                    int tracksId = R.id.player_tracks;
                                    ImageButton tracksButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.player_tracks);
                                    if (tracksButton != null) {
                                        int seekBackwardLayoutId = R.id.seek_backward_layout;
                                        View seekBackwardView = ViewBindings.findChildViewById(rootView, R.id.seek_backward_layout);
                                        if (seekBackwardView != null) {
                                            MediaPlayerSeekBackwardBinding seekBackward = MediaPlayerSeekBackwardBinding.bind(seekBackwardView);
                                            int seekBackwardStartId = R.id.seek_backward_start;
                                            // seek_backward_start is checked after the seek
                                            // backward section, so a layout missing both reports
                                            // seek_backward_layout.
                                            if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.seek_backward_start)) != null) {
                                                int seekForwardLayoutId = R.id.seek_forward_layout;
                                                View seekForwardView = ViewBindings.findChildViewById(rootView, R.id.seek_forward_layout);
                                                if (seekForwardView != null) {
                                                    MediaPlayerSeekForwardBinding seekForward = MediaPlayerSeekForwardBinding.bind(seekForwardView);
                                                    int seekForwardStartId = R.id.seek_forward_start;
                                                    // This is the last check. Only when all twelve
                                                    // children exist is the root cast and the binding
                                                    // built, and if the root is not a ConstraintLayout,
                                                    // this cast is where it fails.
                                                    if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.seek_forward_start)) != null) {
                                                        return new VideoPlayerOverlayBinding((ConstraintLayout) rootView, group, frameLayout, playPauseButton, screenRotationButton, timeline, tracksButton, seekBackward, seekForward);
                                                    }
                                                    // Each assignment here and below runs only when its
                                                    // branch's lookup came back null, which leaves id at
                                                    // the missing view for the throw at the end.
                                                    id = seekForwardStartId;
                                                } else {
                                                    id = seekForwardLayoutId;
                                                }
                                            } else {
                                                id = seekBackwardStartId;
                                            }
                                        } else {
                                            id = seekBackwardLayoutId;
                                        }
                                    } else {
                                        id = tracksId;
                                    }
                                } else {
                                    id = timelineId;
                                }
                            } else {
                                id = screenRotationId;
                            }
                        } else {
                            id = playPauseId;
                        }
                    } else {
                        id = overlayMaskId;
                    }
                } else {
                    id = bottomGuidelineId;
                }
            } else {
                id = bottomControlsId;
            }
        }
        // getResourceName returns the package:type/entry form, so the message shows the layout id
        // by name rather than as a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
