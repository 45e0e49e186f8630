/*
 * Creates the AdviceViewModel from the captured page and size; the creation extras are ignored.
 */
package fr.evlevel.lib.ui.components.advice.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class AdviceViewModelInitializer(
    private val currentIndex: Int,
    private val size: Int,
) : (CreationExtras) -> AdviceViewModel {

    override fun invoke(extras: CreationExtras) = AdviceViewModel(currentIndex, size)

}
