/*
 * Builds the "more" screen's flat item list. Entries are grouped by their section, then each group
 * is emitted as a header item followed by its mapped entries.
 */
package downloadapp.presentation.more.list.mapper

import android.content.Context

import downloadapp.presentation.more.list.model.More
import downloadapp.presentation.more.list.model.MoreUi

import kotlin.reflect.KClass

internal class MoreToUi(context: Context) : (More) -> MoreUi {

  private val entryMapper = EntryUiMapper(context)
  private val sectionMapper = SectionHeaderMapper(context)

  override fun invoke(more: More): MoreUi {
    // mutableMapOf keeps insertion order, so sections appear in the order of their first entry.
    // For example, [About, Raid, Review] gives Info header, About, Review, Settings header, Raid.
    val map = mutableMapOf<KClass<out More.Entry>, MutableList<More.Entry>>()
    more.entries.forEach { entry ->
      val key = when (entry) {
        is More.Entry.MyEvlevel -> More.Entry.MyEvlevel::class
        is More.Entry.Settings -> More.Entry.Settings::class
        is More.Entry.Info -> More.Entry.Info::class
        is More.Entry.Debug -> More.Entry.Debug::class
      }
      // Entries keep their original relative order within a section.
      map.getOrPut(key, { mutableListOf() }).add(entry)
    }

    return MoreUi(
      items = buildList {
        // With no entries, the map is empty and no headers are produced.
        map.entries.forEach { entry ->
          val (klass, items) = entry
          // Receives only the four group classes from the key step above, so the header mapper's
          // else branch is not reached from here.
          add(sectionMapper(klass))
          addAll(items.map(entryMapper))
        }
      }
    )
  }
}
