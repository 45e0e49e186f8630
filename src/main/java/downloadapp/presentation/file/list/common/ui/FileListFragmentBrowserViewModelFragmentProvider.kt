/*
 * Hands back the fragment it was built with, unchanged, on every call.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.fragment.app.Fragment

class FileListFragmentBrowserViewModelFragmentProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = this.fragment
}
