/*
 * Wraps an inflated box settings view and hands out typed references to its three text input
 * layouts, its save button and its scroll view. inflate builds the view with no parent and passes
 * it to bind. bind looks up each required child by id in a fixed order, casts the root, and only
 * then calls the constructor. A missing child ends the lookups and becomes an exception naming
 * that id. The fields are final, so a binding holds exactly the views found at bind time.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.StickyButton;

/**
 * Typed handles to the views of the box settings layout. The root must be a CoordinatorLayout.
 */
public final class BoxSettingsFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout boxSettingsDomain;

  @NonNull
  public final TextInputLayout boxSettingsName;

  @NonNull
  public final TextInputLayout boxSettingsPort;

  @NonNull
  public final StickyButton boxSettingsSaveButton;

  @NonNull
  public final NestedScrollView scrollView;

  public BoxSettingsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull TextInputLayout boxSettingsDomain,
      @NonNull TextInputLayout boxSettingsName, @NonNull TextInputLayout boxSettingsPort,
      @NonNull StickyButton boxSettingsSaveButton, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.boxSettingsDomain = boxSettingsDomain;
    this.boxSettingsName = boxSettingsName;
    this.boxSettingsPort = boxSettingsPort;
    this.boxSettingsSaveButton = boxSettingsSaveButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated view comes back detached, so the
    // caller must add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.box_settings_fragment, null, false));
  }

  @NonNull
  public static BoxSettingsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the error message after the block relies on that.
    int id;
    // Every break leaves this block and skips the return, so control reaches the throw below only
    // when a required view is missing.
    missingId: {
      id = R.id.boxSettingsDomain;
      TextInputLayout boxSettingsDomain = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxSettingsDomain == null) {
        break missingId;
      }

      id = R.id.boxSettingsName;
      TextInputLayout boxSettingsName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxSettingsName == null) {
        break missingId;
      }

      id = R.id.boxSettingsPort;
      TextInputLayout boxSettingsPort = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxSettingsPort == null) {
        break missingId;
      }

      id = R.id.boxSettingsSaveButton;
      StickyButton boxSettingsSaveButton = (StickyButton) ViewBindings.findChildViewById(rootView, id);
      if (boxSettingsSaveButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root of this layout must be a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      // The root cast runs after all five lookups, so a missing child is reported before a wrong
      // root type would raise a ClassCastException.
      return new BoxSettingsFragmentBinding(root, boxSettingsDomain,
          boxSettingsName, boxSettingsPort, boxSettingsSaveButton, scrollView);
    }
    // For example, if the domain field is found but the name field is not, id still equals
    // R.id.boxSettingsName, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
