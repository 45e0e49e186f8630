/*
 * Wraps the menu_display_image layout, whose root is a single ImageView. bind rejects a null view,
 * casts it, and passes the same ImageView as both root and menuDisplayImage, so the two always
 * refer to one object.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MenuDisplayImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  public final ImageView menuDisplayImage;

  public MenuDisplayImageBinding(@NonNull ImageView rootView, ImageView menuDisplayImage) {
    this.rootView = rootView;

    this.menuDisplayImage = menuDisplayImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  public static MenuDisplayImageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type fails here with ClassCastException.
    ImageView menuDisplayImage = (ImageView) rootView;

    return new MenuDisplayImageBinding(menuDisplayImage, menuDisplayImage);
  }

  public static MenuDisplayImageBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.menu_display_image, null, false);
    return bind(root);
  }
}
