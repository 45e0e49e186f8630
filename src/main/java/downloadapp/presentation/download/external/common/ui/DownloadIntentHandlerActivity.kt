/*
 * A Hilt entry-point activity with no members of its own; its generated base class receives the
 * argument 0.
 */
package downloadapp.presentation.download.external.common.ui

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class DownloadIntentHandlerActivity : Hilt_DownloadIntentHandlerActivity(0)
