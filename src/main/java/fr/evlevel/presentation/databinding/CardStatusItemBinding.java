package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import fr.evlevel.download.R;

/**
 * The layout exposes no child views, so this binding holds only the root.
 */
public final class CardStatusItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private CardStatusItemBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.card_status_item, null, false));
  }

  @NonNull
  public static CardStatusItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root of this layout must be a MaterialTextView.
    MaterialTextView root = (MaterialTextView) rootView;
    return new CardStatusItemBinding(root);
  }
}
