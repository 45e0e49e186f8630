/*
 * Binds the debug dialog for creating a mock box: three EditTexts for name, port and URL under a
 * ConstraintLayout root. bind finds the three fields in that order and throws with the resource
 * name of the first missing id. Otherwise it casts the root inline while building the binding.
 * inflate creates the layout detached and passes it to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;

public final class DebugCreateMockboxDialogBinding implements ViewBinding {
  /**
   * Public here as well as returned by getRoot, so callers can reach the root either way.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText mockboxName;

  @NonNull
  public final EditText mockboxPort;

  @NonNull
  public final EditText mockboxUrl;

  public DebugCreateMockboxDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText mockboxName, @NonNull EditText mockboxPort, @NonNull EditText mockboxUrl) {
    this.rootView = rootView;
    this.mockboxName = mockboxName;
    this.mockboxPort = mockboxPort;
    this.mockboxUrl = mockboxUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugCreateMockboxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.debug_create_mockbox_dialog, null, false));
  }

  @NonNull
  public static DebugCreateMockboxDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The name is looked up first, then the port, then the URL; the first null ends the block.
      id = R.id.mockbox_name;
      EditText mockboxName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mockboxName == null) {
        break missingId;
      }

      id = R.id.mockbox_port;
      EditText mockboxPort = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mockboxPort == null) {
        break missingId;
      }

      id = R.id.mockbox_url;
      EditText mockboxUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mockboxUrl == null) {
        break missingId;
      }

      // The cast happens inside the constructor call, after all three fields are found, so a wrong
      // root type throws ClassCastException only at this point.
      return new DebugCreateMockboxDialogBinding((ConstraintLayout) rootView, mockboxName,
          mockboxPort, mockboxUrl);
    }
    // Reached only by a break, with id still holding the first id that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
