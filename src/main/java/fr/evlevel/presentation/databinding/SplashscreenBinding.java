/*
 * Binds the splash screen layout by checking that its root holds a view with id imageView and then
 * wrapping that root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root view. Binding verifies the layout's structure.
 */
public final class SplashscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    public SplashscreenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static SplashscreenBinding inflate(LayoutInflater inflater) {
        // With a null parent, layout parameters declared on the root element of splashscreen are
        // not applied, and the tree stays detached until the caller adds it.
        return bind(inflater.inflate(R.layout.splashscreen, null, false));
    }

    public static SplashscreenBinding bind(View rootView) {
        // Only the presence of imageView is tested here. The root cast to ConstraintLayout comes
        // after it, so a root of the wrong type fails with ClassCastException.
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            return new SplashscreenBinding(constraintLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageView)));
    }
}
