/*
 * Binds the views of the password_fragment layout to typed fields, so callers reach them without
 * repeated ID lookups. A caller either calls inflate, which inflates the layout detached and hands
 * the root to bind, or passes an already inflated root to bind directly. bind casts the root, then
 * resolves each required child in a fixed order. It builds the binding only when every lookup
 * succeeds; the first absent ID ends binding with an exception that names it. All fields are final
 * and set once in the constructor, so a binding keeps pointing at the view tree it was built from.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.LoadingButton;

public final class PasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView passwordContainer;

  @NonNull
  public final MaterialTextView passwordDesc;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextView passwordForgot;

  @NonNull
  public final TextView passwordHeader;

  @NonNull
  public final MaterialButton passwordHelpButton;

  @NonNull
  public final ImageView passwordImage;

  @NonNull
  public final Layer passwordLayer;

  @NonNull
  public final LoadingButton passwordValidate;

  @NonNull
  public final MaterialCardView passwordValidityContainer;

  @NonNull
  public final LinearLayout passwordValidityList;

  @NonNull
  public final TextInputLayout passwordView;

  public PasswordFragmentBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView passwordContainer,
      @NonNull MaterialTextView passwordDesc, @NonNull TextInputEditText passwordField,
      @NonNull TextView passwordForgot, @NonNull TextView passwordHeader,
      @NonNull MaterialButton passwordHelpButton, @NonNull ImageView passwordImage,
      @NonNull Layer passwordLayer, @NonNull LoadingButton passwordValidate,
      @NonNull MaterialCardView passwordValidityContainer,
      @NonNull LinearLayout passwordValidityList, @NonNull TextInputLayout passwordView) {
    this.rootView = rootView;
    this.passwordContainer = passwordContainer;
    this.passwordDesc = passwordDesc;
    this.passwordField = passwordField;
    this.passwordForgot = passwordForgot;
    this.passwordHeader = passwordHeader;
    this.passwordHelpButton = passwordHelpButton;
    this.passwordImage = passwordImage;
    this.passwordLayer = passwordLayer;
    this.passwordValidate = passwordValidate;
    this.passwordValidityContainer = passwordValidityContainer;
    this.passwordValidityList = passwordValidityList;
    this.passwordView = passwordView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFragmentBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a layout whose root is not a NestedScrollView fails
    // with ClassCastException rather than with the missing-ID exception below.
    NestedScrollView passwordContainer = (NestedScrollView) rootView;
    // Each step assigns id before its lookup. When a break leaves the block, id therefore still
    // holds the ID that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it. A
    // successful run never reaches that path, because the block ends in a return.
    missingId: {
      id = R.id.passwordDesc;
      // findChildViewById searches the root's descendants. The cast throws ClassCastException if
      // the ID belongs to a view of another type. A null result passes through the cast and is
      // caught by the check below.
      MaterialTextView passwordDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordDesc == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordForgot;
      TextView passwordForgot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordForgot == null) {
        break missingId;
      }

      id = R.id.passwordHeader;
      TextView passwordHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordHeader == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported. If both this ID and R.id.passwordImage are
      // absent, the message names this one, because it is checked first.
      id = R.id.password_help_button;
      MaterialButton passwordHelpButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (passwordHelpButton == null) {
        break missingId;
      }

      id = R.id.passwordImage;
      ImageView passwordImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (passwordImage == null) {
        break missingId;
      }

      // The Layer is resolved like any other child and must be present for binding to succeed.
      id = R.id.password_layer;
      Layer passwordLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayer == null) {
        break missingId;
      }

      id = R.id.passwordValidate;
      LoadingButton passwordValidate = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (passwordValidate == null) {
        break missingId;
      }

      id = R.id.passwordValidityContainer;
      MaterialCardView passwordValidityContainer =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (passwordValidityContainer == null) {
        break missingId;
      }

      id = R.id.passwordValidityList;
      LinearLayout passwordValidityList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordValidityList == null) {
        break missingId;
      }

      id = R.id.passwordView;
      TextInputLayout passwordView = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      // passwordContainer fills both the private root and the public passwordContainer field, so
      // getRoot() and passwordContainer return the same view.
      return new PasswordFragmentBinding(passwordContainer, passwordContainer, passwordDesc, passwordField,
          passwordForgot, passwordHeader, passwordHelpButton, passwordImage, passwordLayer,
          passwordValidate, passwordValidityContainer, passwordValidityList, passwordView);
    }
    // getResourceName turns the numeric ID into its full name of the form package:type/entry, so
    // the message identifies the view. It throws Resources.NotFoundException if these resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a view hierarchy.
    return bind(inflater.inflate(R.layout.password_fragment, null, false));
  }
}
