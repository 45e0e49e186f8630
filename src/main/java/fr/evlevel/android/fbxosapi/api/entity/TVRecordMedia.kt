/*
 * Recording storage medium with free and total bytes and optional raw JSON record time.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.JsonObject

data class TVRecordMedia(
  val media: String,
  val freeBytes: Long,
  val totalBytes: Long,
  val recordTime: JsonObject?,
)
