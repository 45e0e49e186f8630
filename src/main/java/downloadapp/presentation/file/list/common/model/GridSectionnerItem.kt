/*
 * Declares one shared list item whose only content is the GRID_SECTIONNER view type.
 */
package downloadapp.presentation.file.list.common.model

internal object GridSectionnerItem : FileListItem(FileListItem.ViewType.GRID_SECTIONNER)
