/*
 * Plain display values for the destination panel and its validate button.
 */
package downloadapp.presentation.file.list.operation.model

data class DestinationUi(
    val validateButtonText: Int,
    val isValidateButtonEnabled: Boolean,
    val isDisplayed: Boolean,
)
