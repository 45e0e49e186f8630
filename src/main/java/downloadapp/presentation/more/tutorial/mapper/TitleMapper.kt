/*
 * Maps each tutorial advice step to the string resource id of its page heading;
 * PopPlayerAdviceUiMapper passes the result to getString.
 */
package downloadapp.presentation.more.tutorial.mapper

import downloadapp.presentation.more.tutorial.model.PopPlayerAdvice
import fr.evlevel.download.R

class TitleMapper : (PopPlayerAdvice.Advice) -> Int {

    override fun invoke(advice: PopPlayerAdvice.Advice): Int {
        // The mapper keeps no state, so one instance serves every call; the when has no else, so
        // every Advice value needs a branch here.
        return when (advice) {
            PopPlayerAdvice.Advice.START -> {
                R.string.pop_tutorial_title_start
            }
            PopPlayerAdvice.Advice.REMOTE -> {
                R.string.pop_tutorial_title_remote
            }
            PopPlayerAdvice.Advice.VLC -> {
                R.string.pop_tutorial_title_vlc
            }
            PopPlayerAdvice.Advice.NAVIGATE -> {
                R.string.pop_tutorial_title_navigate
            }
            PopPlayerAdvice.Advice.LOCAL -> {
                R.string.pop_tutorial_title_local
            }
            PopPlayerAdvice.Advice.STORAGE -> {
                R.string.pop_tutorial_title_storage
            }
            PopPlayerAdvice.Advice.END -> {
                R.string.pop_tutorial_title_end
            }
        }
    }
}
