/*
 * Builds the external-open description from the text after a file name's last dot. When there is
 * no dot, or the name ends with one, the unknown-file-type string becomes the parameter instead.
 */
package downloadapp.presentation.open.other.preview.mapper

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

object FileToExtensionDescMapper :
    Function1<String, ParametricStringUi> {

    /**
     * For example, report.pdf gives pdf, archive.tar.gz gives gz, and README gives the unknown
     * type.
     */
    override fun invoke(fileName: String): ParametricStringUi =
        fileName.substringAfterLast(".", "").takeIf { it.isNotEmpty() }
            ?.let { extension ->
                ParametricStringUi(
                    ParametricStringUi.StringResource(R.string.external_open_desc), listOf(extension), false
                )
            } ?: ParametricStringUi(
            ParametricStringUi.StringResource(R.string.external_open_desc), intArrayOf(
                R.string.external_open_unknown_file_type
            ).map { ParametricStringUi.StringResource(it) }, false
        )
}
