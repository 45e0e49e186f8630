/*
 * Matches a view only when it is a TextInputLayout, for use as a view filter.
 */
package fr.evlevel.lib.ui.components.form.extension

import android.view.View

import com.google.android.material.textfield.TextInputLayout

internal object TextInputLayoutPredicate : (View) -> Boolean {

    override fun invoke(view: View) = view is TextInputLayout

}
