/*
 * Gives typed access to the vpn_config_edit_password layout, a LinearLayout holding a password
 * TextInputLayout and two MaterialButtons. bind finds each view by id and builds the binding only
 * when all three exist. Otherwise it throws a NullPointerException that names the first absent id.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VpnConfigEditPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final MaterialButton delete;

  public final TextInputLayout passwordField;

  public final MaterialButton validate;

  public VpnConfigEditPasswordBinding(@NonNull LinearLayout rootView, MaterialButton delete, TextInputLayout passwordField,
      MaterialButton validate) {
    this.rootView = rootView;
    this.delete = delete;
    this.passwordField = passwordField;
    this.validate = validate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VpnConfigEditPasswordBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.vpn_config_edit_password, null, false));
  }

  public static VpnConfigEditPasswordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      MaterialButton delete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The cast runs once only delete has been found. A root other than a LinearLayout therefore
      // throws ClassCastException before passwordField and validate are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.passwordField;
      TextInputLayout passwordField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.validate;
      MaterialButton validate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      return new VpnConfigEditPasswordBinding(root, delete, passwordField, validate);
    }
    // id still holds the failed lookup's id. For example, a missing validate gives a message
    // ending in id/validate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
