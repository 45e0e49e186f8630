/*
 * Common type for partition list rows, so headers and partitions share one adapter.
 */
package downloadapp.presentation.onboarding.common.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

interface OnboardingPartitionListItem : ItemListAdapter.Item
