/*
 * Binds the router_fragment layout and keeps only its loading container as a field. bind still
 * requires an image view and a progress bar to be present, so a layout lacking either fails here
 * with the id of the missing view. inflate creates the layout with no parent and passes its root
 * to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import fr.evlevel.download.R;

public final class RouterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout routerLoading;

  public RouterFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout routerLoading) {
    this.rootView = rootView;
    this.routerLoading = routerLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouterFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked for presence only; neither this view nor splashLoader below is stored in the
      // binding.
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.routerLoading;
      LinearLayout routerLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (routerLoading == null) {
        break missingId;
      }

      id = R.id.splashLoader;
      ContentLoadingProgressBar splashLoader =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (splashLoader == null) {
        break missingId;
      }

      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new RouterFragmentBinding(rootView2, routerLoading);
    }
    // Reached after any break. id then holds the first of the three ids that was not found,
    // checked in the order imageView, routerLoading, splashLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RouterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.router_fragment, null, false);
    return bind(root);
  }
}
