/*
 * Binds the bottom bar screen, a LinearLayout root holding a CoordinatorLayout content area and a
 * BottomNavigationView. bind requires both children but exposes only the navigation view.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.evlevel.download.R;

public final class BottomBarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  public BottomBarFragmentBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bottom_bar_fragment, null, false));
  }

  @NonNull
  public static BottomBarFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content area is required for binding to succeed, yet it is not passed to the
      // constructor or stored in a field.
      id = R.id.bottomContent;
      CoordinatorLayout bottomContent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      LinearLayout rootView0 = (LinearLayout) rootView;

      return new BottomBarFragmentBinding(rootView0, bottomNavigation);
    }
    // Reached by a break; id is R.id.bottomContent when the content area is missing, since that
    // check runs first, otherwise R.id.bottomNavigation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
