/*
 * inflate creates the layout without a parent, and bind rejects null, casts the root and wraps it,
 * with no child lookups.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;

/**
 * The layout's only view is its TextInputLayout root, the binding's only field.
 */
public final class DialogTextInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * Private, so instances come only from bind or inflate.
   */
  private DialogTextInputBinding(@NonNull TextInputLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_text_input, null, false));
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null arrives here and becomes a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root of this layout must be a TextInputLayout.
    TextInputLayout root = (TextInputLayout) rootView;
    // A root of any other type fails the cast above with ClassCastException before this line runs.
    return new DialogTextInputBinding(root);
  }
}
