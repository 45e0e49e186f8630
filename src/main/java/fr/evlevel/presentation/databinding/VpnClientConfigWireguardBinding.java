/*
 * Gives typed access to the views of the vpn_client_config_wireguard layout, which are mostly
 * TextInputLayout fields plus a button, a MaterialTextView, a LinearLayout and an included file
 * picker. inflate builds the layout and passes its root to bind. bind looks up each child by id in
 * a fixed order, wraps the include through FileSelectBinding.bind, and builds the binding only
 * when every view exists. The first absent id raises a NullPointerException that names it, and
 * getRoot returns the CoordinatorLayout root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.StickyButton;
import fr.evlevel.lib.ui.core.view.scroll.ExtraPaddingNestedScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VpnClientConfigWireguardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding created from the view under R.id.addConfigFile. Callers reach the included
   * layout's views through it instead of a plain View.
   */
  public final FileSelectBinding addConfigFile;

  public final TextInputLayout description;

  public final TextInputLayout dns;

  public final MaterialButton generateKeyButton;

  public final TextInputLayout ipAddress;

  public final LinearLayout listContainer;

  public final TextInputLayout mtu;

  public final TextInputLayout privateKey;

  /**
   * Bound as a MaterialTextView, not a TextInputLayout like the key fields around it. The view
   * under R.id.public_key must be of that class, or the cast in bind fails.
   */
  public final MaterialTextView publicKey;

  public final TextInputLayout remoteIpAddress;

  public final TextInputLayout remotePort;

  public final TextInputLayout remotePresharedKey;

  public final TextInputLayout remotePublicKey;

  public final ExtraPaddingNestedScrollView scrollView;

  public final StickyButton validateButton;

  /**
   * Copies each argument into its field unchecked. Only bind ensures that all of them were found.
   */
  public VpnClientConfigWireguardBinding(@NonNull CoordinatorLayout rootView, FileSelectBinding addConfigFile,
      TextInputLayout description, TextInputLayout dns, MaterialButton generateKeyButton,
      TextInputLayout ipAddress, LinearLayout listContainer, TextInputLayout mtu,
      TextInputLayout privateKey, MaterialTextView publicKey, TextInputLayout remoteIpAddress,
      TextInputLayout remotePort, TextInputLayout remotePresharedKey,
      TextInputLayout remotePublicKey, ExtraPaddingNestedScrollView scrollView,
      StickyButton validateButton) {
    this.rootView = rootView;
    this.addConfigFile = addConfigFile;
    this.description = description;
    this.dns = dns;
    this.generateKeyButton = generateKeyButton;
    this.ipAddress = ipAddress;
    this.listContainer = listContainer;
    this.mtu = mtu;
    this.privateKey = privateKey;
    this.publicKey = publicKey;
    this.remoteIpAddress = remoteIpAddress;
    this.remotePort = remotePort;
    this.remotePresharedKey = remotePresharedKey;
    this.remotePublicKey = remotePublicKey;
    this.scrollView = scrollView;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and attachToRoot false, so the tree comes back detached and its root's
   * parent-dependent layout attributes are dropped. Callers must attach getRoot() themselves.
   */
  public static VpnClientConfigWireguardBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.vpn_client_config_wireguard, null, false));
  }

  /**
   * The root passed in must be a CoordinatorLayout. It is cast only after every child lookup has
   * succeeded.
   */
  public static VpnClientConfigWireguardBinding bind(View rootView) {
    int id;
    // A break exits with id holding the id just searched for, so the code below reports the
    // precise missing view. With several missing, the earliest in this order is named.
    missingId: {
      id = R.id.addConfigFile;
      View addConfigFile = ViewBindings.findChildViewById(rootView, id);
      if (addConfigFile == null) {
        break missingId;
      }
      // Runs only once the included view has been found, so FileSelectBinding.bind never receives
      // null from this path.
      FileSelectBinding binding_addConfigFile = FileSelectBinding.bind(addConfigFile);

      id = R.id.description;
      TextInputLayout description = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dns;
      TextInputLayout dns = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dns == null) {
        break missingId;
      }

      // Resource ids here are snake_case while fields are camelCase; for example,
      // R.id.generate_key_button feeds generateKeyButton. The view under that id must be a
      // MaterialButton, or the cast throws ClassCastException.
      id = R.id.generate_key_button;
      MaterialButton generateKeyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (generateKeyButton == null) {
        break missingId;
      }

      id = R.id.ip_address;
      TextInputLayout ipAddress = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      // VpnClientListFragmentBinding also looks up R.id.listContainer. Each binding searches only
      // below its own root, so the two lookups do not interfere.
      id = R.id.listContainer;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.mtu;
      TextInputLayout mtu = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mtu == null) {
        break missingId;
      }

      id = R.id.private_key;
      TextInputLayout privateKey = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (privateKey == null) {
        break missingId;
      }

      id = R.id.public_key;
      MaterialTextView publicKey = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (publicKey == null) {
        break missingId;
      }

      id = R.id.remote_ip_address;
      TextInputLayout remoteIpAddress = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (remoteIpAddress == null) {
        break missingId;
      }

      id = R.id.remote_port;
      TextInputLayout remotePort = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (remotePort == null) {
        break missingId;
      }

      id = R.id.remote_preshared_key;
      TextInputLayout remotePresharedKey =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (remotePresharedKey == null) {
        break missingId;
      }

      id = R.id.remote_public_key;
      TextInputLayout remotePublicKey = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (remotePublicKey == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ExtraPaddingNestedScrollView scrollView =
          (ExtraPaddingNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.validateButton;
      StickyButton validateButton = (StickyButton) ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The cast runs after all fifteen lookups, so a wrong root class surfaces only when every
      // child is present.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new VpnClientConfigWireguardBinding(root, binding_addConfigFile, description, dns,
          generateKeyButton, ipAddress, listContainer, mtu, privateKey, publicKey, remoteIpAddress,
          remotePort, remotePresharedKey, remotePublicKey, scrollView, validateButton);
    }
    // getResourceName turns the failing id into package:type/entry. A missing remote_port, for
    // example, gives a message ending in id/remote_port.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
