/*
 * A Parcelable presentation model for a share link, with a nested Validity enum that parcels
 * itself by name. writeToParcel and the private Parcel constructor must keep the same field order:
 * four strings, the expiration long, the validity name, then the nullable file.
 */
package downloadapp.presentation.share.common.model

import android.os.Parcel
import android.os.Parcelable
import downloadapp.presentation.file.list.common.model.FileElement

data class ShareLink(
	val id: String,
	val fullPath: String,
	val name: String,
	val url: String,
	val expirationDate: Long,
	val validity: Validity,
	val file: FileElement.Physical?
) : Parcelable {
	/**
	 * The !! reads rely on writeToParcel having written the four non-null string properties.
	 */
	@Suppress("ParcelCreator")
	private constructor(parcel: Parcel) : this(
		id = parcel.readString()!!,
		fullPath = parcel.readString()!!,
		name = parcel.readString()!!,
		url = parcel.readString()!!,
		expirationDate = parcel.readLong(),
		validity = Validity.CREATOR.createFromParcel(parcel),
		file = parcel.readParcelable(ShareLink::class.java.classLoader)
	)

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(fullPath)
		dest.writeString(name)
		dest.writeString(url)
		dest.writeLong(expirationDate)
		// Validity writes its own name, which the constructor reads back through Validity.CREATOR
		// before it reads the file.
		validity.writeToParcel(dest, flags)
		dest.writeParcelable(file, flags)
	}

	enum class Validity : Parcelable {
		VALID, INVALID, UNKNOWN;

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(name)
		}

		companion object CREATOR : Parcelable.Creator<Validity> {
			/**
			 * valueOf throws IllegalArgumentException if the name read back matches no constant.
			 */
			override fun createFromParcel(parcel: Parcel): Validity = valueOf(parcel.readString()!!)

			override fun newArray(size: Int): Array<Validity?> = arrayOfNulls(size)
		}
	}

	/**
	 * The companion is named CREATOR so that Android's Parcelable machinery finds the static
	 * CREATOR field when it unmarshals this class.
	 */
	companion object CREATOR : Parcelable.Creator<ShareLink> {
		override fun createFromParcel(parcel: Parcel): ShareLink = ShareLink(parcel)

		override fun newArray(size: Int): Array<ShareLink?> = arrayOfNulls(size)
	}
}
