/*
 * Lets the fragment component inject a RaidListFragment through one method.
 */
package downloadapp.presentation.raid.list.ui;

public interface RaidListFragment_GeneratedInjector {
  void injectRaidListFragment();
}
