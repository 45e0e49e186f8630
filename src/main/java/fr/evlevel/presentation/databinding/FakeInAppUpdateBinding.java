/*
 * Wraps the update progress layout with no view fields, so callers work on getRoot() alone.
 * Instances come only from bind, reached directly or through inflate, because the constructor is
 * private.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import fr.evlevel.download.R;

/**
 * Keeps only the root view. bind checks that the title and progress indicator exist under a
 * ConstraintLayout root.
 */
public final class FakeInAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so no code outside bind can create a binding for a tree that skipped the checks.
   */
  private FakeInAppUpdateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeInAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fake_in_app_update, null, false));
  }

  @NonNull
  public static FakeInAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The found views are discarded after their null checks. On a break, id still holds the ID of
    // the absent one, e.g. R.id.linearProgressIndicator if only the title exists.
    missingId: {
      id = R.id.fake_in_app_updating_title;
      TextView fakeInAppUpdatingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fakeInAppUpdatingTitle == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator;
      LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      // Cast after both checks, so a root of another type fails with ClassCastException only when
      // the children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FakeInAppUpdateBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
