/*
 * Binds the PIN keypad: ten digit keys as TextViews plus biometric and delete keys as
 * ImageButtons, all under a ConstraintLayout root. bind looks them up in the order 0 to 9, then
 * bio, then del, and the first one missing ends binding with a NullPointerException naming its id.
 * The root is cast only once every key is found. The same binding serves inflate and the keyboard
 * nested in the PIN creation screen.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

/**
 * Fields map one to one to views; pinKeyN holds the view with id pin_key_N, so an index-to-key
 * table can be built from pinKey0 through pinKey9.
 */
public final class PinKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pinKey0;

  @NonNull
  public final TextView pinKey1;

  @NonNull
  public final TextView pinKey2;

  @NonNull
  public final TextView pinKey3;

  @NonNull
  public final TextView pinKey4;

  @NonNull
  public final TextView pinKey5;

  @NonNull
  public final TextView pinKey6;

  @NonNull
  public final TextView pinKey7;

  @NonNull
  public final TextView pinKey8;

  @NonNull
  public final TextView pinKey9;

  /**
   * Typed as ImageButton, unlike the digit keys, so code that treats all keys as TextView must
   * handle these two separately.
   */
  @NonNull
  public final ImageButton pinKeyBio;

  @NonNull
  public final ImageButton pinKeyDel;

  /**
   * Takes thirteen views in the order root, digits 0 to 9, bio, del. Many share a type, so
   * swapping two arguments still compiles; keep this order matching bind's call.
   */
  public PinKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pinKey0,
      @NonNull TextView pinKey1, @NonNull TextView pinKey2, @NonNull TextView pinKey3,
      @NonNull TextView pinKey4, @NonNull TextView pinKey5, @NonNull TextView pinKey6,
      @NonNull TextView pinKey7, @NonNull TextView pinKey8, @NonNull TextView pinKey9,
      @NonNull ImageButton pinKeyBio, @NonNull ImageButton pinKeyDel) {
    this.rootView = rootView;
    this.pinKey0 = pinKey0;
    this.pinKey1 = pinKey1;
    this.pinKey2 = pinKey2;
    this.pinKey3 = pinKey3;
    this.pinKey4 = pinKey4;
    this.pinKey5 = pinKey5;
    this.pinKey6 = pinKey6;
    this.pinKey7 = pinKey7;
    this.pinKey8 = pinKey8;
    this.pinKey9 = pinKey9;
    this.pinKeyBio = pinKeyBio;
    this.pinKeyDel = pinKeyDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinKeyboardBinding bind(@NonNull View rootView) {
    // id tracks the key being looked up. For example, if pin_key_7 is missing, keys 0 to 6 pass,
    // id is set to R.id.pin_key_7, the lookup returns null and the break leaves id there for the
    // message.
    int id;
    missingId: {
      id = R.id.pin_key_0;
      TextView pinKey0 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey0 == null) {
        break missingId;
      }

      id = R.id.pin_key_1;
      TextView pinKey1 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey1 == null) {
        break missingId;
      }

      id = R.id.pin_key_2;
      TextView pinKey2 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey2 == null) {
        break missingId;
      }

      id = R.id.pin_key_3;
      TextView pinKey3 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey3 == null) {
        break missingId;
      }

      id = R.id.pin_key_4;
      TextView pinKey4 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey4 == null) {
        break missingId;
      }

      id = R.id.pin_key_5;
      TextView pinKey5 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey5 == null) {
        break missingId;
      }

      id = R.id.pin_key_6;
      TextView pinKey6 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey6 == null) {
        break missingId;
      }

      id = R.id.pin_key_7;
      TextView pinKey7 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey7 == null) {
        break missingId;
      }

      id = R.id.pin_key_8;
      TextView pinKey8 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey8 == null) {
        break missingId;
      }

      id = R.id.pin_key_9;
      TextView pinKey9 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey9 == null) {
        break missingId;
      }

      // The bio key is required like the digits, so a layout without a biometric key must still
      // contain a view with this id.
      id = R.id.pin_key_bio;
      ImageButton pinKeyBio = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyBio == null) {
        break missingId;
      }

      id = R.id.pin_key_del;
      ImageButton pinKeyDel = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyDel == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new PinKeyboardBinding(root, pinKey0, pinKey1, pinKey2, pinKey3,
          pinKey4, pinKey5, pinKey6, pinKey7, pinKey8, pinKey9, pinKeyBio, pinKeyDel);
    }
    // getResourceName resolves the id against the root's resources to produce the reported name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PinKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached; the same bind also serves the nested keyboard.
    return bind(inflater.inflate(R.layout.pin_keyboard, null, false));
  }
}
