/*
 * Navigation targets of the details screen; Files and Quit carry no data, and the others carry
 * what they need.
 */
package downloadapp.presentation.download.details.model

import downloadapp.presentation.download.common.model.DownloadDeleteType

sealed class Route {
  object Files : Route()

  class File(val path: String) : Route()

  class Ratio(val ratio: Int) : Route()

  class Delete(val deleteTypes: Array<DownloadDeleteType>) : Route()

  object Quit : Route()
}
