/*
 * Holds whether the bottom bar is shown, exposed read-only through showBottomBar over a publicly
 * writable backing field.
 */
package downloadapp.presentation.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BottomBarUiViewModel : ViewModel() {
    val _showBottomBar = MutableLiveData<Boolean>()
    val showBottomBar: LiveData<Boolean> = _showBottomBar
}
