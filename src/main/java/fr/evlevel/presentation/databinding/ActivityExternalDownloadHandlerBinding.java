package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import fr.evlevel.download.R;

/**
 * Exposes no views. bind only rejects a null root and does not keep the view.
 */
public final class ActivityExternalDownloadHandlerBinding {
  @NonNull
  public static ActivityExternalDownloadHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_external_download_handler, null, false));
  }

  @NonNull
  public static ActivityExternalDownloadHandlerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityExternalDownloadHandlerBinding();
  }
}
