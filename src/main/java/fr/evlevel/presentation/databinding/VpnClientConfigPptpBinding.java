/*
 * Gives typed access to the views of the vpn_client_config_pptp layout. inflate builds the layout
 * and passes its root to bind. bind looks up each child by id in a fixed order and constructs the
 * binding only when all are found; the first absent id raises a NullPointerException that names
 * it. The content container and the root are exposed as public fields along with the input views,
 * and getRoot returns that same root.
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

public final class VpnClientConfigPptpBinding implements ViewBinding {
  /**
   * Public, so callers can read the root directly as well as through getRoot. Both give the same
   * object.
   */
  public final CoordinatorLayout rootView;

  public final ListItemWrapper authentications;

  public final LinearLayout content;

  public final TextInputLayout description;

  public final ListItemWrapper encryption;

  public final TextInputLayout hostName;

  public final TextInputLayout passwordCreate;

  public final TextView passwordCreateTitle;

  public final ListItemWrapper passwordEdit;

  public final ExtraPaddingNestedScrollView scrollView;

  public final TextInputLayout userName;

  public final StickyButton validateButton;

  /**
   * Assigns every argument to its field without checks. Only bind guarantees that none is null.
   */
  public VpnClientConfigPptpBinding(CoordinatorLayout rootView, ListItemWrapper authentications,
      LinearLayout content, TextInputLayout description, ListItemWrapper encryption,
      TextInputLayout hostName, TextInputLayout passwordCreate, TextView passwordCreateTitle,
      ListItemWrapper passwordEdit, ExtraPaddingNestedScrollView scrollView,
      TextInputLayout userName, StickyButton validateButton) {
    this.rootView = rootView;
    this.authentications = authentications;
    this.content = content;
    this.description = description;
    this.encryption = encryption;
    this.hostName = hostName;
    this.passwordCreate = passwordCreate;
    this.passwordCreateTitle = passwordCreateTitle;
    this.passwordEdit = passwordEdit;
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
   * Inflates with no parent and without attaching, so the returned tree is detached and root
   * layout attributes that need a parent are ignored. The caller attaches getRoot() itself.
   */
  public static VpnClientConfigPptpBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.vpn_client_config_pptp, null, false));
  }

  /**
   * The given root must be a CoordinatorLayout, because it is cast to one when the binding is
   * built.
   */
  public static VpnClientConfigPptpBinding bind(View rootView) {
    int id;
    // Trace: if authentications is found but content is not, the break leaves id equal to
    // R.id.content, and that name is what the exception reports. The lookup order decides which of
    // several missing views gets named.
    missingId: {
      id = R.id.authentications;
      // Every lookup is cast to its declared class. A view of another class under one of these ids
      // throws ClassCastException here instead of the NullPointerException used for absent views.
      ListItemWrapper authentications = (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (authentications == null) {
        break missingId;
      }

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

      id = R.id.encryption;
      ListItemWrapper encryption = (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (encryption == null) {
        break missingId;
      }

      id = R.id.hostName;
      TextInputLayout hostName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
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

      // The root cast sits inside the constructor call, so it runs only after all eleven lookups
      // have succeeded.
      return new VpnClientConfigPptpBinding((CoordinatorLayout) rootView, authentications, content,
          description, encryption, hostName, passwordCreate, passwordCreateTitle, passwordEdit,
          scrollView, userName, validateButton);
    }
    // id still holds the failed lookup's id, and getResourceName renders it as package:type/entry.
    // A missing hostName, for example, yields a message ending in id/hostName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
