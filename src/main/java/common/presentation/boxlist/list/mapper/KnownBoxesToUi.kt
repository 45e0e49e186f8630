/*
 * Lays out the box list as rows. Boxes are split by pairing and paired boxes come first. Unpaired
 * boxes come after a section header and an explanatory message. groupBy keeps input order within
 * each group.
 */
package common.presentation.boxlist.list.mapper

import android.content.Context
import common.presentation.boxlist.list.model.BoxListItem
import common.presentation.boxlist.list.model.HeaderItem
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.boxlist.list.model.MessageItem
import fr.evlevel.download.R

internal class KnownBoxesToUi(
    private val context: Context
) : (List<KnownBox>) -> List<BoxListItem> {
    override fun invoke(knownBoxes: List<KnownBox>): List<BoxListItem> {
        // One mapper serves both groups, so the single-box rule for checked uses the total count.
        val boxToListItem = KnownBoxToListItem(knownBoxes.size)
        val boxesGroupedByPairing = knownBoxes
            .groupBy { knownBox -> knownBox.isPaired }
            .mapValues { (_, knownBoxes) -> knownBoxes.map(boxToListItem) }

        // A missing group becomes an empty list, so the empty checks below also cover an absent
        // key.
        val pairedBoxes = boxesGroupedByPairing.getOrDefault(true, emptyList())
        val unpairedBoxes = boxesGroupedByPairing.getOrDefault(false, emptyList())
        return buildList {
            // With 2 paired and 1 unpaired box the result is [paired header, P1, P2, available
            // header, message, U1]. With only paired boxes it is just [P1, P2], and an empty input
            // gives an empty list.
            if (pairedBoxes.isNotEmpty()) {
                // The paired header appears only when an unpaired section follows to set it apart.
                if (unpairedBoxes.isNotEmpty()) {
                    add(
                        HeaderItem(
                            context.resources.getQuantityString(
                            R.plurals.box_list_section_paired,
                            pairedBoxes.size
                        ))
                    )
                }
                addAll(pairedBoxes)
            }
            if (unpairedBoxes.isNotEmpty()) {
                add(
                    HeaderItem(
                        context.resources.getQuantityString(
                        R.plurals.box_list_section_available,
                        unpairedBoxes.size
                    ))
                )
                // The message sits between the available header and the unpaired rows.
                add(MessageItem(context))
                addAll(unpairedBoxes)
            }
        }
    }
}
