/*
 * Checks that the input_dialog_fragment layout has a TextInputLayout, a message TextView and a
 * validate button, then keeps only the LinearLayout root; callers reach those children through the
 * root. Unlike the sibling bindings, bind casts the root before any lookup.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InputDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, directly or through inflate.
   */
  private InputDialogFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    public static InputDialogFragmentBinding bind(View view) {
        // The root view has to be a LinearLayout
        LinearLayout linearLayout = (LinearLayout) view;
        // Because the cast comes first, a wrong root type throws ClassCastException even when a
        // child is also missing.
        int id = R.id.input;
        if (((TextInputLayout) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.message;
            if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.validate_button;
                if (((MaterialButton) ViewBindings.findChildViewById(view, id)) != null) {
                    return new InputDialogFragmentBinding(linearLayout);
                }
            }
        }
        // id holds the input, message or validate_button ID, whichever lookup failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static InputDialogFragmentBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.input_dialog_fragment, null, false));
    }
}
