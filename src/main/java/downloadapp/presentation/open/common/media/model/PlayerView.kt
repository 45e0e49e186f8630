/*
 * Plain FrameLayout, built with the two-argument constructor that XML inflation uses.
 */
package downloadapp.presentation.open.common.media.model

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0)
