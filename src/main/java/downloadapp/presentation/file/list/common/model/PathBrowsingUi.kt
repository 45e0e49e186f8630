/*
 * Carries an optional title and subtitle, enter and exit animation resource ids, and a navigation
 * icon drawable id; the up and menu flags both default to true.
 */
package downloadapp.presentation.file.list.common.model

import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes

data class PathBrowsingUi(
  val title: String? = null,
  val subtitle: String? = null,
  @AnimRes val enterAnimation: Int,
  @AnimRes val exitAnimation: Int,
  @DrawableRes val navIcon: Int,
  val hasUp: Boolean = true,
  val hasMenu: Boolean = true,
)
