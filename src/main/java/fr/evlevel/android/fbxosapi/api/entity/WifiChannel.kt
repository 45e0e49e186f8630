/*
 * Holds one Wi-Fi channel's settings and turns its primary or secondary channel number into a
 * display label through one shared private formatter.
 */
package fr.evlevel.android.fbxosapi.api.entity

import android.content.Context

import fr.evlevel.download.R

data class WifiChannel(
        val channelWidth: Int,
        val dfsCacTime: Int,
        val needDfs: Boolean,
        val primary: Int,
        val secondary: Int,
        val band: String?
) {

    // Channel 0 stands for automatic channel selection
    private fun getChannelName(ctx: Context, channel: Int): String {
        return if (channel == 0) {
            ctx.getString(R.string.wifi_ap_settings_auto_channel)
        } else {
            channel.toString().let {
                // The DFS suffix uses the object's single dfsCacTime for both primary and
                // secondary; e.g. channel 36 with dfsCacTime 60 gives "36 (DFS: 60s)", while zero
                // leaves "36".
                if (dfsCacTime > 0) "$it (DFS: ${dfsCacTime}s)" else it
            }
        }
    }

    fun getPrimaryChannelName(ctx: Context) = getChannelName(ctx, primary)

    fun getSecondaryChannelName(ctx: Context) = getChannelName(ctx, secondary)

}
