/*
 * Binds the video player screen: a frame root holding an error overlay, a loading ProgressBar, a
 * control overlay, a toolbar, a PlayerView and a dismissible warning card. bind walks these six
 * children in that fixed order and wraps the error overlay, control overlay and warning card in
 * their own bindings as it finds them. It builds the result only when all six exist. The first
 * missing child stops the walk, and its resource name goes into a NullPointerException.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import downloadapp.presentation.open.common.media.model.PlayerView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.components.databinding.DismissibleWarningCardBinding;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerFragmentBinding implements ViewBinding {
    /**
     * The fields are public and final and are set once in the constructor. Each of the three
     * included sections is exposed as its own binding rather than as a plain view.
     */
    public final FrameLayout rootView;
    public final MediaPlayerErrorOverlayBinding playerErrorOverlay;
    public final ProgressBar playerLoading;
    public final VideoPlayerOverlayBinding playerOverlay;
    public final MaterialToolbar playerToolbar;
    public final PlayerView playerView;
    public final DismissibleWarningCardBinding playerWarning;

    public VideoPlayerFragmentBinding(FrameLayout rootView, MediaPlayerErrorOverlayBinding playerErrorOverlay, ProgressBar playerLoading, VideoPlayerOverlayBinding playerOverlay, MaterialToolbar playerToolbar, PlayerView playerView, DismissibleWarningCardBinding playerWarning) {
        this.rootView = rootView;
        this.playerErrorOverlay = playerErrorOverlay;
        this.playerLoading = playerLoading;
        this.playerOverlay = playerOverlay;
        this.playerToolbar = playerToolbar;
        this.playerView = playerView;
        this.playerWarning = playerWarning;
    }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

    public static VideoPlayerFragmentBinding inflate(LayoutInflater inflater) {
        // The tree is created detached with no parent, so root layout parameters are not resolved
        // against a container, and the caller must attach getRoot().
        return bind(inflater.inflate(R.layout.video_player_fragment, null, false));
    }

    public static VideoPlayerFragmentBinding bind(View rootView) {
        // id tracks the child being checked, and each nested else branch records the one that was
        // missing. For example, a layout with everything except player_toolbar leaves id at
        // toolbarId, and PlayerView is never looked up.
        int id = R.id.player_error_overlay;
        View errorOverlayView = ViewBindings.findChildViewById(rootView, R.id.player_error_overlay);
        if (errorOverlayView != null) {
            // The nested binding is built as soon as its view is found, before later siblings are
            // checked, so a failure further down throws away a nested binding that was already
            // built.
            MediaPlayerErrorOverlayBinding errorOverlay = MediaPlayerErrorOverlayBinding.bind(errorOverlayView);
            int loadingId = R.id.player_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.player_loading);
            if (progressBar != null) {
                int overlayId = R.id.player_overlay;
                View overlayView = ViewBindings.findChildViewById(rootView, R.id.player_overlay);
                if (overlayView != null) {
                    VideoPlayerOverlayBinding overlay = VideoPlayerOverlayBinding.bind(overlayView);
                    int toolbarId = R.id.player_toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.player_toolbar);
                    if (materialToolbar != null) {
                        int playerViewId = R.id.player_view;
                        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.player_view);
                        if (playerView != null) {
                            int warningId = R.id.player_warning;
                            View warningView = ViewBindings.findChildViewById(rootView, R.id.player_warning);
                            if (warningView != null) {
                                // The warning card is bound inline as the final step, using a
                                // binding type from a UI components package rather than this one.
                                return new VideoPlayerFragmentBinding((FrameLayout) rootView, errorOverlay, progressBar, overlay, materialToolbar, playerView, DismissibleWarningCardBinding.bind(warningView));
                            }
                            id = warningId;
                        } else {
                            id = playerViewId;
                        }
                    } else {
                        id = toolbarId;
                    }
                } else {
                    id = overlayId;
                }
            } else {
                id = loadingId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
