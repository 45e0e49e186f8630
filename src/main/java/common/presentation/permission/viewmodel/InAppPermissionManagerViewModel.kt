/*
 * ViewModel holding one mutable string-to-boolean map, empty until assigned, that outlives
 * configuration changes.
 */
package common.presentation.permission.viewmodel

import androidx.lifecycle.ViewModel

class InAppPermissionManagerViewModel : ViewModel() {
    var savedState: Map<String, Boolean> = emptyMap()
}
