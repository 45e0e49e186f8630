/*
 * Holds the state of the screen where the user names a disk before formatting it. The DiskFormat
 * argument is read once at construction from the saved state. It seeds the name model with a
 * default name and a length limit. Text edits update the custom name and the validate flag, and
 * validation emits a Format route that carries the chosen label.
 */
package downloadapp.presentation.onboarding.disk.format.name.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.common.model.FileSystemType
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.onboarding.common.mapper.FileSystemTypeToDomain
import downloadapp.presentation.onboarding.disk.common.model.DiskFormat
import downloadapp.presentation.onboarding.disk.format.name.model.Name
import downloadapp.presentation.onboarding.disk.format.name.model.Route

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel

import kotlin.reflect.KClass

class DiskFormatNameViewModel(
    override val savedStateHandle: SavedStateHandle,
    useCase: OnboardingStorageUseCase,
    private val statUseCase: AnalyticsDiskSetupUseCase,
) : ViewModel(), ArgumentViewModel {

    private val diskFormat by DiskFormatNameArgumentDelegate<DiskFormat>(this)

    private val _name = MutableLiveData<Name>()
    val name: LiveData<Name> = _name

    private val _canValidate = MutableLiveData<Boolean>()
    val canValidate: LiveData<Boolean> = _canValidate

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    init {
        // The default name is the first character of the disk id's string form, read as a digit,
        // so an id whose string starts with 2 gives DefaultName(2).
        val id = diskFormat.disk.id
        // Maximum name length depends on the target file system
        val customMaxLength = when (FileSystemTypeToDomain().invoke(diskFormat.fsType)) {
            FileSystemType.VFAT, FileSystemType.EXFAT -> 11
            FileSystemType.NTFS -> 32
            else -> 64
        }
        _name.value = Name(
            default = Name.DefaultName(id.toString().first().digitToInt()),
            custom = null,
            maxLength = customMaxLength,
        )
    }

    fun onNameChanged(name: String) {
        _name.value?.let {
            _name.value = it.copy(custom = name)
        }
        this.name.value?.let {
            // Empty text sets the flag to false, and any non-empty text sets it to true.
            _canValidate.value = it.custom?.isNotEmpty()
        }
    }

    fun onValidateButtonClicked() {
        // The label is the custom name as last typed, or null when no text was ever entered.
        _name.value?.let { nameModel ->
            _route.value = Route.Format(
                diskFormat.copy(label = nameModel.custom)
            )
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "storageSetName")
    }
}
