/*
 * Reports the installed app version and the bundled dependency list. getDependencyList reads a raw
 * JSON resource on the IO dispatcher and parses it with Gson into data-layer Dependency objects.
 * It then copies each one, field by field, into a domain Dependency. Read and parse failures are
 * logged and give an empty list instead of an exception.
 */
package common.data.system.repository

import android.content.Context
import android.util.Log
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.data.system.model.Dependency
import common.domain.system.model.Dependency as DomainDependency
import common.domain.system.repository.DependenciesRepository
import fr.evlevel.download.R
import java.io.IOException
import java.io.StringReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [DependenciesRepository].
 */
class DependenciesRepositoryImpl(val context: Context) : DependenciesRepository {
    private val dependenciesRes: Int = R.raw.dependencies

    override fun getAppVersion(): String {
        // A null versionName from the package info becomes an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }

    override suspend fun getDependencyList(): List<DomainDependency> {
        return withContext(Dispatchers.IO) {
            val json: String? =
                try {
                    context.resources.openRawResource(dependenciesRes).use { inputStream ->
                        val size: Int = inputStream.available()
                        val buffer = ByteArray(size)
                        inputStream.read(buffer, 0, size)
                        String(buffer)
                    }
                } catch (e: IOException) {
                    // A failed read leaves json null, and the parse step then yields an empty
                    // list.
                    Log.e(TAG, e.message ?: "Dependency file not found !")
                    null
                }

            // TypeToken keeps the generic type List<Dependency>, which Gson needs to build list
            // elements of the right class.
            val dependencyListType = object : TypeToken<List<Dependency>>() {}.type
            try {
                // Snake-case JSON keys such as license_label map onto camelCase fields such as
                // licenseLabel.
                val gson: Gson =
                    Gson().newBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                // When json is null, the !! throws a NullPointerException, and the catch below
                // turns it into an empty list.
                json?.let {
                    gson.fromJson<List<Dependency>>(
                        StringReader(it),
                        dependencyListType,
                    )
                }!!
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "Dependency file read error")
                listOf()
            }.map {
                DomainDependency(
                    it.name,
                    it.version,
                    it.developers,
                    it.url,
                    DomainDependency.License(it.license.licenseLabel, it.license.licenseUrl),
                )
            }
        }
    }

    companion object {
        private const val TAG: String = "ContentValues"
    }
}
