/*
 * Gives typed access to the vpn_client_list_fragment layout: a NestedScrollView root holding an
 * add button, a RecyclerView and an included welcome section bound through FeatureWelcomeBinding.
 * bind looks up each child by id and builds the binding only when all exist. Otherwise it raises a
 * NullPointerException that names the first absent id.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.components.databinding.FeatureWelcomeBinding;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VpnClientListFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  public final MaterialButton addButton;

  public final RecyclerView list;

  /**
   * Nested binding for the included welcome section, made by FeatureWelcomeBinding.bind from the
   * view under R.id.welcome.
   */
  public final FeatureWelcomeBinding welcome;

  public VpnClientListFragmentBinding(@NonNull NestedScrollView rootView, MaterialButton addButton, RecyclerView list,
      FeatureWelcomeBinding welcome) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.list = list;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The tree is inflated detached, with a null parent and no attach. The caller adds getRoot() to
   * a container.
   */
  public static VpnClientListFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.vpn_client_list_fragment, null, false));
  }

  public static VpnClientListFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addButton;
      MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // listContainer must exist for bind to succeed, but it is not stored in the binding.
      id = R.id.listContainer;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The cast happens before the welcome lookup. A root that is not a NestedScrollView
      // therefore throws ClassCastException even when welcome is also missing.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.welcome;
      View welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }
      FeatureWelcomeBinding binding_welcome = FeatureWelcomeBinding.bind(welcome);

      return new VpnClientListFragmentBinding(root, addButton, list, binding_welcome);
    }
    // id holds the failed lookup's id. A missing welcome, for example, yields a message ending in
    // id/welcome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
