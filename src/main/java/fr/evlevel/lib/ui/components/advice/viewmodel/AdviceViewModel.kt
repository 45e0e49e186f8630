/*
 * View model state for a paged advice: the current page as LiveData and a quit event, built by
 * Factory through AdviceViewModelInitializer with the starting page and page count.
 */
package fr.evlevel.lib.ui.components.advice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.Unit

class AdviceViewModel(
    currentIndex: Int,
    val size: Int
) : ViewModel() {

    private val _currentIndex = MutableLiveData(currentIndex)
    val currentIndex = _currentIndex

    /**
     * Carries no value; observers react only to the signal being sent.
     */
    private val _quit = SingleLiveEvent<Unit>()
    val quit = _quit

    /**
     * Builds the view model of an advice of [size] pages shown from page [currentIndex].
     */
    class Factory(currentIndex: Int, size: Int) : ViewModelProvider.Factory by viewModelFactory({
        initializer(AdviceViewModelInitializer(currentIndex, size))
    })

}
