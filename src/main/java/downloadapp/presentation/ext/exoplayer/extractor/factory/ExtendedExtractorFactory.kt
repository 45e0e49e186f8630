/*
 * Supplies the player's container extractors: every default Media3 extractor, followed by one
 * M2TsExtractor, so M2TS input has a dedicated extractor alongside the stock ones.
 */
package downloadapp.presentation.ext.exoplayer.extractor.factory

import android.annotation.SuppressLint
import android.net.Uri
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import downloadapp.presentation.ext.exoplayer.extractor.m2ts.M2TsExtractor

@SuppressLint("UnsafeOptInUsageError")
class ExtendedExtractorFactory : ExtractorsFactory {

    private val defaultFactory = DefaultExtractorsFactory()
    /**
     * Byte count handed to every M2TsExtractor created here.
     */
    private val tsTimestampSearchBytes = 112800

    override fun createExtractors(): Array<Extractor> {
        return defaultFactory.createExtractors() + listOf(M2TsExtractor(tsTimestampSearchBytes))
    }

    override fun createExtractors(
        uri: Uri,
        responseHeaders: Map<String, List<String>>
    ): Array<Extractor> {
        // The URI and response headers are ignored, so every source gets the same list, and each
        // call builds new extractor instances.
        return createExtractors()
    }
}
