/*
 * Binds the security_settings_fragment layout, rooted at a NestedScrollView, to typed fields for
 * its settings items, warning card and delete button. bind finds each child in a fixed order and
 * throws naming the first missing id. The toggle is an included layout: bind finds its root as a
 * plain View and hands it to ListItemSwitchBinding.bind, so the field holds a nested binding
 * rather than a view. The same root scroll view is stored both as the root and as
 * securityMainContent.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.components.databinding.ListItemSwitchBinding;
import fr.evlevel.lib.ui.components.list.view.ListItemWrapper;

public final class SecuritySettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ListItemWrapper securityBioAuthItem;

  /**
   * A nested binding for the included switch layout, not a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final ListItemSwitchBinding securityBioAuthToggle;

  @NonNull
  public final MaterialCardView securityBioWarning;

  @NonNull
  public final TextView securityBioWarningText;

  @NonNull
  public final ListItemWrapper securityChangePinItem;

  @NonNull
  public final MaterialButton securityDeleteButton;

  /**
   * The same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final NestedScrollView securityMainContent;

  public SecuritySettingsFragmentBinding(@NonNull NestedScrollView rootView, @NonNull ListItemWrapper securityBioAuthItem,
      @NonNull ListItemSwitchBinding securityBioAuthToggle,
      @NonNull MaterialCardView securityBioWarning, @NonNull TextView securityBioWarningText,
      @NonNull ListItemWrapper securityChangePinItem, @NonNull MaterialButton securityDeleteButton,
      @NonNull NestedScrollView securityMainContent) {
    this.rootView = rootView;
    this.securityBioAuthItem = securityBioAuthItem;
    this.securityBioAuthToggle = securityBioAuthToggle;
    this.securityBioWarning = securityBioWarning;
    this.securityBioWarningText = securityBioWarningText;
    this.securityChangePinItem = securityChangePinItem;
    this.securityDeleteButton = securityDeleteButton;
    this.securityMainContent = securityMainContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecuritySettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.security_bio_auth_item;
      ListItemWrapper securityBioAuthItem = (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (securityBioAuthItem == null) {
        break missingId;
      }

      id = R.id.security_bio_auth_toggle;
      // Found as a plain View because it is the root of an included layout; its typed children are
      // resolved by the nested bind call below.
      View securityBioAuthToggle = ViewBindings.findChildViewById(rootView, id);
      if (securityBioAuthToggle == null) {
        break missingId;
      }
      // id is not updated around this call, so any failure inside the nested bind does not go
      // through the missingId path of this method.
      ListItemSwitchBinding binding_securityBioAuthToggle = ListItemSwitchBinding.bind(securityBioAuthToggle);

      id = R.id.security_bio_warning;
      MaterialCardView securityBioWarning = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (securityBioWarning == null) {
        break missingId;
      }

      id = R.id.security_bio_warning_text;
      TextView securityBioWarningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (securityBioWarningText == null) {
        break missingId;
      }

      id = R.id.security_change_pin_item;
      ListItemWrapper securityChangePinItem = (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (securityChangePinItem == null) {
        break missingId;
      }

      id = R.id.security_delete_button;
      MaterialButton securityDeleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (securityDeleteButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a NestedScrollView. The result is
      // passed twice to the constructor.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      return new SecuritySettingsFragmentBinding(rootView2, securityBioAuthItem,
          binding_securityBioAuthToggle, securityBioWarning, securityBioWarningText,
          securityChangePinItem, securityDeleteButton, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecuritySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and must be added by the caller.
    View root = inflater.inflate(R.layout.security_settings_fragment, null, false);
    return bind(root);
  }
}
