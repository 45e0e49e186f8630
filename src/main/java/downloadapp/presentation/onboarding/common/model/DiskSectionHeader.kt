/*
 * A section header row for the onboarding partition list, carrying a title and id.
 */
package downloadapp.presentation.onboarding.common.model

import fr.evlevel.lib.ui.components.list.model.SectionHeaderListItem

class DiskSectionHeader(title: String, id: Int) : SectionHeaderListItem(id, title), OnboardingPartitionListItem
