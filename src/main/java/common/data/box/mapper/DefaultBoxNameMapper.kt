/*
 * Returns the SSID of the first access point on the _2d4g band, found through the BSS whose phyId
 * matches that access point's id, or null when either lookup fails.
 */
package common.data.box.mapper

import fr.evlevel.android.fbxosapi.api.entity.WifiConfiguration

class DefaultBoxNameMapper : (List<WifiConfiguration.AccessPoint>, List<WifiConfiguration.Bss>) -> String? {

    override fun invoke(
        apList: List<WifiConfiguration.AccessPoint>,
        bssList: List<WifiConfiguration.Bss>
    ): String? {
        val ap = apList
            .find { it.config.band == WifiConfiguration.AccessPoint.Configuration.Band._2d4g }
        val bss = bssList.find { ap != null && it.phyId == ap.id }
        return bss?.activeBssParams?.ssid
    }
}
