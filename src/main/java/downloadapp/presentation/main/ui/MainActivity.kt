/*
 * Runs the single Hilt-injected screen. It lays out activity_main edge to edge and creates the
 * activity-scoped MainActivityViewModel. Title changes go only to the support action bar.
 */
package downloadapp.presentation.main.ui

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.main.viewmodel.MainActivityViewModel
import fr.evlevel.download.R

@AndroidEntryPoint
internal class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content now draws behind the system bars, so the views themselves must apply the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_main)
        // The returned model is discarded. The call only creates it so it exists for the
        // activity's lifetime.
        ViewModelProvider(this).get(MainActivityViewModel::class.java)
    }

    /**
     * Both overloads do nothing when no support action bar is set.
     */
    override fun setTitle(titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }
}
