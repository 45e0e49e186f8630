package fr.evlevel.lib.ui.components.fragment.ui

/**
 * A fragment that may pad its content for the navigation bar; its child fragments then leave it to
 * this one.
 */
interface InsetHandler {
    val insetBottomContent: Boolean
}
