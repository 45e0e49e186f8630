package fr.evlevel.lib.ui.base.card

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView

import fr.evlevel.download.R

class PaddingCardView(
    context: Context,
    attrs: AttributeSet?,
) : MaterialCardView(
    context, attrs, R.attr.materialCardViewStyle
) {

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Applies the padding to the card content rather than to the card itself
        setContentPadding(left, top, right, bottom)
    }
}
