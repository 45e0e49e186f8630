package fr.evlevel.lib.ui.components.list.model

/**
 * Item list definition for a centered text header.
 */
abstract class CenteredTextListItem protected constructor() : AbstractListItem(ViewType.CENTERED_TEXT)
