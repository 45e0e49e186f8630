/*
 * Builds the navigation actions that leave the share home screen, each pairing a fixed destination
 * action id with a Bundle of arguments. Callers get a NavDirections value from the companion
 * factory functions and pass it to the navigation controller, which reads actionId and arguments.
 * Each arguments getter fills a new Bundle on every read. Strings and booleans go in directly,
 * while each model object goes in through Parcelable or Serializable, depending on which of the
 * two its declared type implements. The action classes share no state.
 */
package downloadapp.presentation.share.home.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import downloadapp.presentation.open.common.media.model.Media
import downloadapp.presentation.open.common.media.model.MediaFile
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only groups the nested action
 * types and the companion factories.
 */
class ShareHomeFragmentDirections private constructor() {
  /**
   * The primary constructor is private, so code outside this class cannot choose resultKey and
   * must use the secondary constructor below.
   */
  public data class ActionShareHomeToAction private constructor(
    public val resultKey: String,
    public val link: ShareLink,
    public val shareActions: ActionPickerUi
  ) : NavDirections {
    /**
     * Only link and shareActions come from the caller. resultKey is filled with this fixed string,
     * so every instance built this way puts the same value under "resultKey".
     */
    public constructor(link: ShareLink, shareActions: ActionPickerUi) :
        this("x-ShareHomeFragment-actionPickerResult", link, shareActions)

    public override val actionId: Int = R.id.actionShareHomeToAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("resultKey", this.resultKey)
        // The test is on the declared class, not on the runtime object, so the branch taken is the
        // same for every call. Parcelable is checked first, so a type implementing both interfaces
        // is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java)) {
          result.putParcelable("link", this.link as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
          result.putSerializable("link", this.link as Serializable)
        } else {
          // This throws only when arguments is read, not when the action is constructed, so an
          // unsupported type surfaces at navigation time.
          throw UnsupportedOperationException(ShareLink::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ActionPickerUi::class.java)) {
          result.putParcelable("shareActions", this.shareActions as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActionPickerUi::class.java)) {
          result.putSerializable("shareActions", this.shareActions as Serializable)
        } else {
          throw UnsupportedOperationException(ActionPickerUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each Bundle key matches its property name: "resultKey", "link" and "shareActions".
        return result
      }
  }

  /**
   * This action has a public constructor and a single argument, stored under the key "adviceUi".
   */
  public data class HomeToAdvices(
    public val adviceUi: AdviceUi
  ) : NavDirections {
    public override val actionId: Int = R.id.homeToAdvices

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AdviceUi::class.java)) {
          result.putParcelable("adviceUi", this.adviceUi as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdviceUi::class.java)) {
          result.putSerializable("adviceUi", this.adviceUi as Serializable)
        } else {
          throw UnsupportedOperationException(AdviceUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The Bundle holds boxId and path as plain strings, and media under "media" through the
   * Parcelable or Serializable branch.
   */
  public data class ImageViewer(
    public val boxId: String,
    public val path: String,
    public val media: MediaFile
  ) : NavDirections {
    public override val actionId: Int = R.id.image_viewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("path", this.path)
        if (Parcelable::class.java.isAssignableFrom(MediaFile::class.java)) {
          result.putParcelable("media", this.media as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MediaFile::class.java)) {
          result.putSerializable("media", this.media as Serializable)
        } else {
          throw UnsupportedOperationException(MediaFile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * PreviewFile, PreviewPdf and PreviewText fill identical Bundles, with boxId and file. They
   * differ only in actionId, so the class chosen decides the destination.
   */
  public data class PreviewFile(
    public val boxId: String,
    public val file: OpenFileModel
  ) : NavDirections {
    public override val actionId: Int = R.id.preview_file

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putSerializable("file", this.file as Serializable)
        } else {
          throw UnsupportedOperationException(OpenFileModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same argument layout as PreviewFile; only the action id differs.
   */
  public data class PreviewPdf(
    public val boxId: String,
    public val file: OpenFileModel
  ) : NavDirections {
    public override val actionId: Int = R.id.preview_pdf

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putSerializable("file", this.file as Serializable)
        } else {
          throw UnsupportedOperationException(OpenFileModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same argument layout as PreviewFile; only the action id differs.
   */
  public data class PreviewText(
    public val boxId: String,
    public val file: OpenFileModel
  ) : NavDirections {
    public override val actionId: Int = R.id.preview_text

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putSerializable("file", this.file as Serializable)
        } else {
          throw UnsupportedOperationException(OpenFileModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Besides boxId and media, this action carries the single flag as a boolean.
   */
  public data class StartMusicPlayer(
    public val boxId: String,
    public val media: Media,
    public val single: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.start_music_player

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        if (Parcelable::class.java.isAssignableFrom(Media::class.java)) {
          result.putParcelable("media", this.media as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Media::class.java)) {
          result.putSerializable("media", this.media as Serializable)
        } else {
          throw UnsupportedOperationException(Media::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is stored after media, under the key "single". The order of puts does not
        // matter to Bundle lookups.
        result.putBoolean("single", this.single)
        return result
      }
  }

  /**
   * Every factory is declared to return NavDirections rather than the concrete class. Callers
   * therefore depend only on actionId and arguments.
   */
  public companion object {
    /**
     * This goes through the public secondary constructor, so the returned action carries the fixed
     * result key.
     */
    public fun actionShareHomeToAction(link: ShareLink, shareActions: ActionPickerUi): NavDirections =
        ActionShareHomeToAction(link, shareActions)

    public fun homeToAdvices(adviceUi: AdviceUi): NavDirections = HomeToAdvices(adviceUi)

    public fun imageViewer(
      boxId: String,
      path: String,
      media: MediaFile
    ): NavDirections = ImageViewer(boxId, path, media)

    public fun previewFile(boxId: String, file: OpenFileModel): NavDirections = PreviewFile(boxId, file)

    public fun previewPdf(boxId: String, file: OpenFileModel): NavDirections = PreviewPdf(boxId, file)

    public fun previewText(boxId: String, file: OpenFileModel): NavDirections = PreviewText(boxId, file)

    /**
     * Here single defaults to false, but the StartMusicPlayer constructor has no default. Code
     * that constructs the class directly must pass the flag, e.g. StartMusicPlayer(id, media,
     * false) matches startMusicPlayer(id, media).
     */
    public fun startMusicPlayer(
      boxId: String,
      media: Media,
      single: Boolean = false
    ): NavDirections = StartMusicPlayer(boxId, media, single)
  }
}
