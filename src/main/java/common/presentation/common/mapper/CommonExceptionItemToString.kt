/*
 * Resolves an exception item to user-facing text by mapping its type to a string resource and
 * loading that resource through the Context.
 */
package common.presentation.common.mapper

import android.content.Context
import common.presentation.common.model.ExceptionItem

class CommonExceptionItemToString(private val context: Context) : (ExceptionItem) -> String? {

    private val typeMapper = CommonExceptionTypeToText()

    /**
     * When the type has no text resource this returns null and never calls the Context.
     */
    override fun invoke(item: ExceptionItem) = typeMapper(item.type)?.let(context::getString)
}
