package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import fr.evlevel.download.R;

public final class MenuDisplayImageBinding {
  public final ImageView menuDisplayImage;

  public MenuDisplayImageBinding(ImageView menuDisplayImage) {

    this.menuDisplayImage = menuDisplayImage;
  }

  /**
   * The root is the image itself, so there is no child lookup. Null is rejected with a message
   * naming the argument, and a non-ImageView root fails the cast.
   */
  public static MenuDisplayImageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView menuDisplayImage = (ImageView) rootView;

    return new MenuDisplayImageBinding(menuDisplayImage);
  }

  public static MenuDisplayImageBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.menu_display_image, null, false);
    return bind(root);
  }
}
