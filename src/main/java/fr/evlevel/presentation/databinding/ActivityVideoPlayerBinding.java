/*
 * Gives access to the root of the activity_video_player layout as a plain View. inflate builds the
 * layout without a parent and passes it to bind, which does no cast. The constructor is private,
 * so inflate and bind are the only ways to get an instance.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

/**
 * Only the root is kept. A null root throws NullPointerException("rootView"), and any other view is
 * accepted.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityVideoPlayerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view is not attached to any hierarchy, and the caller decides
    // where it goes.
    return bind(inflater.inflate(R.layout.activity_video_player, null, false));
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityVideoPlayerBinding(rootView);
  }
}
