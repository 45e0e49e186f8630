/*
 * Writes each Boolean it receives into the wrapped mutable property, so that property's setter
 * runs.
 */
package downloadapp.presentation.file.list.common.ui

import kotlin.reflect.KMutableProperty0

class FileListFragmentSelectEnabledSetter(private val property: KMutableProperty0<Boolean>) :
    Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        property.set(enabled)
    }
}
