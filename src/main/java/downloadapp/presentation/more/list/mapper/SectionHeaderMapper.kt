/*
 * Maps a section class to its header item with a localized title.
 */
package downloadapp.presentation.more.list.mapper

import android.content.Context

import downloadapp.presentation.more.list.model.More
import downloadapp.presentation.more.list.model.SectionItem

import fr.evlevel.download.R

import kotlin.reflect.KClass

internal class SectionHeaderMapper(private val context: Context) : (KClass<*>) -> SectionItem {

  /**
   * The parameter accepts any KClass, so a class outside the four groups throws
   * IllegalArgumentException.
   */
  override fun invoke(itemClass: KClass<*>): SectionItem = when (itemClass) {
    More.Entry.MyEvlevel::class -> SectionItem(context, R.string.more_section_my_network)
    More.Entry.Settings::class -> SectionItem(context, R.string.more_section_settings)
    More.Entry.Info::class -> SectionItem(context, R.string.more_section_other)
    More.Entry.Debug::class -> SectionItem(context, R.string.more_section_debug)
    else -> throw IllegalArgumentException("Unsupported type $itemClass")
  }
}
