/*
 * Binds the pairing_start layout, a FrameLayout root that exposes no child fields. bind only
 * confirms that a child with the id pairingStartRoot exists below the root, then wraps the root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

public final class PairingStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;


  public PairingStartBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingStartBinding bind(@NonNull View rootView) {
    // The ViewStub cast applies to the lookup result. A null result throws with the resource name
    // of pairingStartRoot, and a child with that id of another type fails with ClassCastException.
    if ((ViewStub) ViewBindings.findChildViewById(rootView, R.id.pairingStartRoot) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(R.id.pairingStartRoot)
      ));
    }

    // This cast runs after the child check, so a missing stub is reported before a wrong root
    // type.
    FrameLayout rootView_ = (FrameLayout) rootView;

    return new PairingStartBinding(rootView_);
  }

  @NonNull
  public static PairingStartBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.pairing_start, null, false);
    return bind(root);
  }
}
