/*
 * Maps each tutorial advice step to the string resource id of its page body text, which
 * PopPlayerAdviceUiMapper loads with getText.
 */
package downloadapp.presentation.more.tutorial.mapper

import downloadapp.presentation.more.tutorial.model.PopPlayerAdvice
import fr.evlevel.download.R

class MessageMapper : (PopPlayerAdvice.Advice) -> Int {

    override fun invoke(advice: PopPlayerAdvice.Advice): Int {
        // Each Advice needs its own branch because the when has no else; a new step needs a
        // message entry here as well as in TitleMapper and ImageMapper.
        return when (advice) {
            PopPlayerAdvice.Advice.START -> {
                R.string.pop_tutorial_desc_start
            }
            PopPlayerAdvice.Advice.REMOTE -> {
                R.string.pop_tutorial_desc_remote
            }
            PopPlayerAdvice.Advice.VLC -> {
                R.string.pop_tutorial_desc_vlc
            }
            PopPlayerAdvice.Advice.NAVIGATE -> {
                R.string.pop_tutorial_desc_navigate
            }
            PopPlayerAdvice.Advice.LOCAL -> {
                R.string.pop_tutorial_desc_local
            }
            PopPlayerAdvice.Advice.STORAGE -> {
                R.string.pop_tutorial_desc_storage
            }
            PopPlayerAdvice.Advice.END -> {
                R.string.pop_tutorial_desc_end
            }
        }
    }
}
