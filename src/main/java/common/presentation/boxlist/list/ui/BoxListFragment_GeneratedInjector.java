/*
 * Hilt_BoxListFragment casts its component to this type to inject BoxListFragment.
 */
package common.presentation.boxlist.list.ui;

public interface BoxListFragment_GeneratedInjector {
  void injectBoxListFragment(BoxListFragment boxListFragment);
}
