/*
 * Screen state for a partition list: its rows, text resources and whether validation is enabled.
 */
package downloadapp.presentation.onboarding.common.model

import androidx.annotation.StringRes

class PartitionsUi(
    val items: List<OnboardingPartitionListItem>,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val validateButtonText: Int,
    val isValidateEnabled: Boolean
)
