/*
 * Binds a single track row whose root is itself a ToggleTextView. bind searches for no children
 * and only wraps the root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.text.ToggleTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerTrackItemBinding implements ViewBinding {
    public final ToggleTextView rootView;

    public VideoPlayerTrackItemBinding(ToggleTextView rootView) {
        this.rootView = rootView;
    }

  @Override
  @NonNull
  public ToggleTextView getRoot() {
    return rootView;
  }

    public static VideoPlayerTrackItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.video_player_track_item, null, false));
    }

    public static VideoPlayerTrackItemBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root of another
        // type throws ClassCastException at the cast.
        if (rootView != null) {
            return new VideoPlayerTrackItemBinding((ToggleTextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
