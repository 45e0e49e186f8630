package fr.evlevel.lib.ui.components.advice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.Unit

/**
 * Only the index is live data; size is fixed when the view model is built.
 */
class AdviceViewModel(
    currentIndex: Int,
    val size: Int
) : ViewModel() {

    private val _currentIndex = MutableLiveData(currentIndex)
    val currentIndex = _currentIndex

    private val _quit = SingleLiveEvent<Unit>()
    val quit = _quit

}
