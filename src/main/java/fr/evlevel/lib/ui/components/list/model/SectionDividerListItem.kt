package fr.evlevel.lib.ui.components.list.model

/**
 * Item list definition for a divider between sections.
 */
abstract class SectionDividerListItem protected constructor() : AbstractListItem(ViewType.SECTION_DIVIDER)
