/*
 * Component contract that the download ratio fragment's base casts its component to when
 * attaching.
 */
package downloadapp.presentation.download.ratio.ui;

public interface DownloadRatioFragment_GeneratedInjector {
  void injectDownloadRatioFragment();
}
