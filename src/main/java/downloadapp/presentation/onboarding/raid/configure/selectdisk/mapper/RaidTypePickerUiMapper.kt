/*
 * Builds the RAID type picker from a route, with one choice per offered type followed by a help
 * entry. ChoiceMapper enables or disables each choice against the route's disk count, and the
 * route's current index is preselected.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper

import android.content.Context

import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.Route
import downloadapp.presentation.onboarding.raid.configure.selectdisk.ui.RaidTypePickerHelpChoice

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi

class RaidTypePickerUiMapper(
    private val context: Context,
) : Function1<Route.RaidTypePicker, PickerUi> {

    private val choiceMapper = ChoiceMapper(context)

    override fun invoke(route: Route.RaidTypePicker): PickerUi {
        val choices = buildList {
            addAll(
                route.types.map { raidType ->
                    choiceMapper(
                        type = raidType,
                        diskCount = route.diskCount,
                    )
                }
            )
            // Appended after the type choices, so the type entries keep the same indices as
            // route.types and currentTypeIndex lines up with them.
            add(RaidTypePickerHelpChoice(0))
        }

        return PickerUi(
            title = context.getString(R.string.onboarding_raid_type_picker_title),
            choices = choices,
            selectedIndex = route.currentTypeIndex,
        )
    }

}
