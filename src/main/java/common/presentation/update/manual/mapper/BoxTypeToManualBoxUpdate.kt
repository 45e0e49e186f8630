/*
 * Maps a box type and a display-mode flag to the manual update walkthrough: an ordered list of
 * pages plus an optional label for a button that switches modes. Display mode gives five pages
 * that lead through the LCD menu to a reboot and boot. Otherwise two pages cover unplugging and
 * booting. Delta boxes always get the two unplug pages and no switch button.
 */
package common.presentation.update.manual.mapper

import common.presentation.common.model.BoxType
import common.presentation.update.manual.model.ManualBoxUpdateUi
import common.presentation.update.manual.model.ManualBoxUpdateUi.Page
import fr.evlevel.download.R

class BoxTypeToManualBoxUpdate : (BoxType, Boolean) -> ManualBoxUpdateUi {
    /**
     * Returns two pages, the unplug step (index 0) and the boot step (index 1). A Delta box always
     * gets these pages.
     */
    fun getUnplugPages(type: BoxType): List<Page> = listOf(
        Page(
            R.string.box_update_manual_plug_header,
            R.string.box_update_manual_plug_description,
            R.drawable.img_unplug,
            R.string.next,
            R.attr.materialButtonOutlinedStyle,
            0,
        ),
        Page(
            R.string.box_update_manual_boot_header,
            R.string.box_update_manual_boot_description,
            when (type) {
                BoxType.DELTA -> R.drawable.img_boot_delta
                BoxType.ONE -> R.drawable.img_boot_one
                BoxType.MINI -> R.drawable.img_boot_mini
                // These box types have no boot illustration, so the image resource is 0.
                BoxType.V8, BoxType.CRYSTAL,
                BoxType._4G, BoxType.PERSISTED, BoxType.UNKNOWN -> 0
                BoxType.REVOLUTION -> R.drawable.img_boot_revolution
            },
            R.string.box_update_manual_boot_button,
            R.attr.materialButtonStyle,
            1,
        ),
    )

    override fun invoke(
        type: BoxType,
        isDisplayMode: Boolean,
    ): ManualBoxUpdateUi {
        // The pages are ordered with indexes 0 to 4. The last page shows the same boot content as
        // the unplug flow, but at index 4 instead of 1.
        val allPages = listOf(
            Page(
                R.string.box_update_manual_menu_header,
                R.string.box_update_manual_menu_description,
                R.drawable.img_lcd_menu,
                R.string.next,
                R.attr.materialButtonOutlinedStyle,
                0,
            ),
            Page(
                R.string.box_update_manual_system_header,
                null,
                R.drawable.img_lcd_menu_system,
                R.string.next,
                R.attr.materialButtonOutlinedStyle,
                1,
            ),
            Page(
                R.string.box_update_manual_reboot_header,
                null,
                R.drawable.img_lcd_menu_system_reboot,
                R.string.next,
                R.attr.materialButtonOutlinedStyle,
                2,
            ),
            Page(
                R.string.box_update_manual_reboot_confirmation_header,
                null,
                R.drawable.img_lcd_menu_system_reboot_ok,
                R.string.next,
                R.attr.materialButtonOutlinedStyle,
                3,
            ),
            Page(
                R.string.box_update_manual_boot_header,
                R.string.box_update_manual_boot_description,
                when (type) {
                    BoxType.DELTA -> R.drawable.img_boot_delta
                    BoxType.ONE -> R.drawable.img_boot_one
                    BoxType.MINI -> R.drawable.img_boot_mini
                    BoxType.V8, BoxType.CRYSTAL,
                    BoxType._4G, BoxType.PERSISTED, BoxType.UNKNOWN -> 0
                    BoxType.REVOLUTION -> R.drawable.img_boot_revolution
                },
                R.string.box_update_manual_boot_button,
                R.attr.materialButtonStyle,
                4,
            ),
        )

        // The display mode is not offered on Delta boxes, which always use the unplug pages
        return ManualBoxUpdateUi(
            pages = if (isDisplayMode && type != BoxType.DELTA) allPages else getUnplugPages(type),
            modeSwitchingButton = if (type != BoxType.DELTA) {
                // The label names the other mode. For example, ONE with isDisplayMode false gives
                // the two unplug pages and the display-mode label, while DELTA with true gives the
                // unplug pages and null.
                if (isDisplayMode) R.string.box_update_manual_mode_unplug else R.string.box_update_manual_mode_display
            } else {
                null
            },
        )
    }
}
