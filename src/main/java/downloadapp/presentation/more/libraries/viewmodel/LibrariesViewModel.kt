/*
 * Loads the app's dependency list once, when the view model is created, converts each entry into
 * the presentation model, and publishes the result through LiveData. It also forwards
 * screen-tracking calls to the analytics repository under a fixed "libraries" label.
 */
package downloadapp.presentation.more.libraries.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import common.domain.system.usecase.SystemUseCase

import downloadapp.domain.analytics.more.AnalyticsMoreUseCase
import downloadapp.presentation.more.libraries.mapper.DependencyDomainToDependencyMapper
import downloadapp.presentation.more.libraries.model.Dependency

import kotlinx.coroutines.launch

import kotlin.reflect.KClass

class LibrariesViewModel(
    systemUseCase: SystemUseCase,
    private val statUseCase: AnalyticsMoreUseCase
) : ViewModel() {

    /**
     * Holds no value until the launched load finishes, so observers receive nothing before then.
     */
    private val _dependencies = MutableLiveData<List<Dependency>>()
    val dependencies: MutableLiveData<List<Dependency>> = _dependencies

    init {
        viewModelScope.launch {
            val mapper = DependencyDomainToDependencyMapper()
            // Setting value directly, not posting it, is allowed here because viewModelScope runs
            // on the main dispatcher.
            _dependencies.value = systemUseCase.getDependencies().map(mapper::invoke)
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "libraries")
    }

}
