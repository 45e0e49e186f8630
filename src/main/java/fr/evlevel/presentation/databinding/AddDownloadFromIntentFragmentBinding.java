/*
 * Wraps the intent-driven add-download layout, whose root is a FrameLayout with no child views
 * exposed, so binding reduces to a null check and a cast on the root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class AddDownloadFromIntentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AddDownloadFromIntentFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDownloadFromIntentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.add_download_from_intent_fragment, null, false));
  }

  @NonNull
  public static AddDownloadFromIntentFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else would touch rootView, and casting null succeeds, so this
    // check keeps a null root from producing a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

        FrameLayout rootView0 = (FrameLayout) rootView;

        return new AddDownloadFromIntentFragmentBinding(rootView0);
  }
}
