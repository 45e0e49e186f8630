/*
 * Binds an activity layout whose root is itself a FragmentContainerView and which has no other
 * views to look up. bind checks only for a null root and casts it, and the private constructor
 * leaves bind as the single way to get an instance.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.fragment.app.FragmentContainerView;

import fr.evlevel.download.R;

public final class FallbackAuthBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private FallbackAuthBrowserActivityBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FallbackAuthBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fallback_auth_browser_activity, null, false));
  }

  @NonNull
  public static FallbackAuthBrowserActivityBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, and casting null succeeds. Without this
    // check, a null root would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView root = (FragmentContainerView) rootView;
    return new FallbackAuthBrowserActivityBinding(root);
  }
}
