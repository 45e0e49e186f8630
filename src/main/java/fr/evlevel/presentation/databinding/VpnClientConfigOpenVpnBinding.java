/*
 * Gives typed access to the views of the vpn_client_config_open_vpn layout. inflate builds the
 * layout from a LayoutInflater and passes its root to bind. bind looks up each required child by
 * id in a fixed order, wraps the included file picker through FileSelectBinding.bind, and
 * constructs the binding only after every lookup succeeds. The first absent id stops the lookups
 * with a NullPointerException that names it, and getRoot returns the CoordinatorLayout root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.StickyButton;
import fr.evlevel.lib.ui.components.list.view.ListItemWrapper;
import fr.evlevel.lib.ui.core.view.scroll.ExtraPaddingNestedScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VpnClientConfigOpenVpnBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included file picker. FileSelectBinding.bind builds it from the view
   * found under R.id.addConfigFile, so callers reach the picker's children through this object
   * instead of a plain View.
   */
  public final FileSelectBinding addConfigFile;

  public final TextInputLayout description;

  public final TextInputLayout passwordCreate;

  public final TextView passwordCreateTitle;

  public final ListItemWrapper passwordEdit;

  public final View passwordEditSeparator;

  public final ExtraPaddingNestedScrollView scrollView;

  public final TextInputLayout userName;

  public final StickyButton validateButton;

  /**
   * Stores the views as passed, with no checks. Only bind proves that each one was found, so a
   * direct call can leave fields null.
   */
  public VpnClientConfigOpenVpnBinding(@NonNull CoordinatorLayout rootView, FileSelectBinding addConfigFile,
      TextInputLayout description, TextInputLayout passwordCreate, TextView passwordCreateTitle,
      ListItemWrapper passwordEdit, View passwordEditSeparator,
      ExtraPaddingNestedScrollView scrollView, TextInputLayout userName,
      StickyButton validateButton) {
    this.rootView = rootView;
    this.addConfigFile = addConfigFile;
    this.description = description;
    this.passwordCreate = passwordCreate;
    this.passwordCreateTitle = passwordCreateTitle;
    this.passwordEdit = passwordEdit;
    this.passwordEditSeparator = passwordEditSeparator;
    this.scrollView = scrollView;
    this.userName = userName;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToRoot false returns a detached tree, and layout attributes on its
   * root that need a parent are not applied. The caller must add getRoot() to a container itself.
   */
  public static VpnClientConfigOpenVpnBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.vpn_client_config_open_vpn, null, false));
  }

  public static VpnClientConfigOpenVpnBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id it searched for, so
    // the code after the block names exactly that view. Lookups run in a fixed order, so when
    // several views are absent only the first one is reported.
    missingId: {
      id = R.id.addConfigFile;
      View addConfigFile = ViewBindings.findChildViewById(rootView, id);
      if (addConfigFile == null) {
        break missingId;
      }
      FileSelectBinding binding_addConfigFile = FileSelectBinding.bind(addConfigFile);

      // content is required like every other view here. If it is absent, the block ends with id
      // equal to R.id.content.
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputLayout description = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.passwordCreate;
      TextInputLayout passwordCreate = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordCreate == null) {
        break missingId;
      }

      id = R.id.passwordCreateTitle;
      TextView passwordCreateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordCreateTitle == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      ListItemWrapper passwordEdit = (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordEditSeparator;
      View passwordEditSeparator = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditSeparator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ExtraPaddingNestedScrollView scrollView =
          (ExtraPaddingNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputLayout userName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.validateButton;
      StickyButton validateButton = (StickyButton) ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException only when every child was found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new VpnClientConfigOpenVpnBinding(root, binding_addConfigFile, description, passwordCreate,
          passwordCreateTitle, passwordEdit, passwordEditSeparator, scrollView, userName,
          validateButton);
    }
    // getResourceName turns the int id into a package:type/entry string. For example, a missing
    // validateButton gives a message ending in id/validateButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
