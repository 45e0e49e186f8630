/*
 * Subclasses Gson's TypeToken so List<DownloadLogLine> keeps its element type at runtime.
 */
package fr.evlevel.android.fbxosapi.di

import com.google.gson.reflect.TypeToken

import fr.evlevel.android.fbxosapi.api.entity.DownloadLogLine

class DownloadLogLineListType : TypeToken<List<DownloadLogLine>>()
