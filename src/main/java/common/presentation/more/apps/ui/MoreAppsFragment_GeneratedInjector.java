/*
 * Type the more-apps fragment's component is cast to, for the single injection call on first
 * attach.
 */
package common.presentation.more.apps.ui;

public interface MoreAppsFragment_GeneratedInjector {
  void injectMoreAppsFragment();
}
