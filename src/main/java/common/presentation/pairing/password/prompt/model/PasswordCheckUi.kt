/*
 * Display form of one check row as resource IDs.
 */
package common.presentation.pairing.password.prompt.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The outer class holds no state and only scopes Item.
 */
class PasswordCheckUi {
  data class Item(
    @StringRes val message: Int,
    @DrawableRes val icon: Int,
    @ColorRes val color: Int
  )
}
