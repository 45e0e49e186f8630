/*
 * Maps each tutorial advice step to the drawable shown on its page; because the class is a
 * function type, an instance is called like a function, as PopPlayerAdviceUiMapper does.
 */
package downloadapp.presentation.more.tutorial.mapper

import downloadapp.presentation.more.tutorial.model.PopPlayerAdvice
import fr.evlevel.download.R

class ImageMapper : (PopPlayerAdvice.Advice) -> Int {


    override fun invoke(advice: PopPlayerAdvice.Advice): Int {
        // With no else branch this when expression must cover every Advice value, so adding a step
        // fails to compile until it gets an image here.
        return when (advice) {
            PopPlayerAdvice.Advice.START -> {
                R.drawable.img_pop_tutorial_start
            }
            PopPlayerAdvice.Advice.REMOTE -> {
                R.drawable.img_pop_tutorial_remote
            }
            PopPlayerAdvice.Advice.VLC -> {
                R.drawable.img_pop_tutorial_vlc
            }
            PopPlayerAdvice.Advice.NAVIGATE -> {
                R.drawable.img_pop_tutorial_navigate
            }
            PopPlayerAdvice.Advice.LOCAL -> {
                R.drawable.img_pop_tutorial_local
            }
            PopPlayerAdvice.Advice.STORAGE -> {
                R.drawable.img_pop_tutorial_storage
            }
            PopPlayerAdvice.Advice.END -> {
                R.drawable.img_pop_tutorial_end
            }
        }
    }
}
