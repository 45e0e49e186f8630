/*
 * Type the fragment's component is cast to, so that Hilt_BrandAppDownloadFragment can make its one
 * injection call.
 */
package common.presentation.installapp.ui;

public interface BrandAppDownloadFragment_GeneratedInjector {
  void injectBrandAppDownloadFragment();
}
